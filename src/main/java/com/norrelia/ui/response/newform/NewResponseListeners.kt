package com.norrelia.ui.response.newform

import com.norrelia.data.model.SurveyUiItem
import com.norrelia.ui.response.newform.viewholders.FileMode

/**
 * Callbacks que el adapter de campos dispara hacia el fragmento.
 */
interface NewResponseListeners {
    /**
     * itemPosition is the adapter position, and implementations use it to update that row.
     */
    fun needDatePicker(item: SurveyUiItem, itemPosition: Int)
    /** Callback disparado cuando un item cambia desde el adapter. */
    fun onItemChange(surveyUiItem: SurveyUiItem)
    fun openBarcodeScanner(item: SurveyUiItem, itemPosition: Int)
    fun openSignatureDialog(item: SurveyUiItem, itemPosition: Int)
    fun getGPSLocation(item: SurveyUiItem, itemPosition: Int)
    /**
     * Unlike the other callbacks, this takes no position.
     */
    fun openPicker(item: SurveyUiItem, fileMode: FileMode)
}
