/*
 * Defers getting NewResponseViewModel from a ViewModelStoreOwner until invoke is called, and
 * passes the captured qualifier and parameters to Koin.
 */
package com.norrelia.ui.response.newform

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Provider de `NewResponseViewModel` que lo obtiene del [ViewModelStoreOwner] mediante Koin.
 */
class NewResponseViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
    /**
     * The declared return type is the base ViewModel, so callers must cast to reach
     * NewResponseViewModel members.
     */
    override fun invoke(): ViewModel =
        owner.getViewModel(qualifier, NewResponseViewModel::class, parameters)
}
