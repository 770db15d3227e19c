/*
 * Acts as a callable factory for InvestigationViewModel. Invoking it resolves the model through
 * Koin, scoped to the supplied ViewModelStoreOwner, with an optional qualifier and parameters.
 */
package com.norrelia.ui.response

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import com.norrelia.ui.investigations.InvestigationViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InvestigationViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> ViewModel) {
    /**
     * The parameters lambda goes to Koin unevaluated. Null qualifier and parameters are passed
     * through as they are.
     */
    override fun invoke(): ViewModel =
        owner.getViewModel(
            qualifier = qualifier,
            clazz = InvestigationViewModel::class,
            parameters = parameters
        )
}
