/*
 * Lets a caller get an InvestigationViewModel lazily: the owner, qualifier and parameters are
 * captured at construction and used only when invoke runs.
 */
package com.norrelia.ui.response.newform

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.norrelia.ui.investigations.InvestigationViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Provider de `InvestigationViewModel` que lo obtiene del [ViewModelStoreOwner] mediante Koin.
 */
class InvestigationViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // Koin resolves it through the owner's ViewModelStore, so the same owner gets the stored
        // instance on later calls.
        return owner.getViewModel(qualifier, InvestigationViewModel::class, parameters)
    }
}
