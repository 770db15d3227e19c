package com.norrelia.ui.response.newform

import com.norrelia.data.model.SurveyUiItem
import com.norrelia.data.model.handleEffects

// Applies the item effects and returns them as a fresh list copy
suspend fun NewResponseViewModel.updateSurveyUiItemList(list:List<SurveyUiItem>): List<SurveyUiItem> {
    // toList gives a new list instance, so ListAdapter diffing sees a changed list.
    return list.handleEffects().toList()
}
