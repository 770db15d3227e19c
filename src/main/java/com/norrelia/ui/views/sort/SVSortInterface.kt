/*
 * Declares callbacks for a sort entry, a survey field and an order string.
 */
package com.norrelia.ui.views.sort

import com.norrelia.data.model.Sort
import com.norrelia.data.model.SurveyUiItem

interface SVSortInterface {
    fun itemClick(sort: Sort)
    fun fieldClick(surveyUiItem: SurveyUiItem)
    fun orderClick(order: String)
}
