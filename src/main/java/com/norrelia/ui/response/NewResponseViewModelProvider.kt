/*
 * Wraps Koin's lookup of NewResponseViewModel in a no-argument function object. Each invocation
 * fetches the model bound to the held owner's ViewModelStore, using the qualifier and parameters
 * given at construction.
 */
package com.norrelia.ui.response

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import com.norrelia.ui.response.newform.NewResponseViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NewResponseViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> ViewModel) {
    /**
     * The result is returned as a plain ViewModel; the concrete class is fixed here rather than by
     * the caller.
     */
    override fun invoke(): ViewModel =
        owner.getViewModel(
            qualifier = qualifier,
            clazz = NewResponseViewModel::class,
            parameters = parameters
        )
}
