/*
 * Takes the signature returned by the dialog and merges it into the item's stored signature value.
 * It then saves the item and redraws only that row.
 */
package com.norrelia.ui.response.newform

import com.norrelia.data.model.SurveyUiItem
import com.norrelia.ui.response.newform.viewholders.SignatureModel
import com.norrelia.utils.GeneralUtils
import java.util.Date

/**
 * Listener para `openSignatureDialog`. Captura `itemPosition` y referencia al
 * `fragment` para mutar `uiItemList[itemPosition]` con la firma resultante.
 */
internal class SignatureDialogListener(
    private val itemPosition: Int,
    private val fragment: NewResponseFragment
) : Function1<String, Unit> {
    override fun invoke(signature: String) {
        // Keeps the fields already in the stored value; if toSignature returns null, a fresh
        // SignatureModel is used instead.
        val tempSignature = GeneralUtils.toSignature(fragment.uiItemList[itemPosition].value)
            ?: SignatureModel()
        tempSignature.signature = signature
        // The time is kept in epoch seconds with the fraction dropped, so 5500 ms gives 5.0.
        tempSignature.dateTime = (Date().time / 1000).toDouble()
        // A null username is stored as an empty signatory.
        tempSignature.signatory = fragment.prefs.username ?: ""
        fragment.uiItemList[itemPosition].value = tempSignature.toString()
        fragment.newResponseViewModel.updateSurveyUiItem(fragment.uiItemList[itemPosition])
        fragment.fieldAdapter.notifyItemChanged(itemPosition)
    }
}
