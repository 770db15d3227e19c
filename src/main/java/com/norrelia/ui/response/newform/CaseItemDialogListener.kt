package com.norrelia.ui.response.newform

import com.norrelia.data.model.CaseItem

/**
 * Listener que recibe el CaseItem elegido en el diálogo y lo asigna tanto al
 * `sharedViewModel` como al binding del fragmento.
 */
internal class CaseItemDialogListener(
    private val fragment: NewResponseFragment
) : Function1<CaseItem, Unit> {
    override fun invoke(caseItem: CaseItem) {
        // The shared view model is updated before the binding, so both end up holding the same
        // chosen CaseItem.
        fragment.sharedViewModel.caseItem = caseItem
        fragment.binding.caseItem = caseItem
    }
}
