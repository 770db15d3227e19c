package com.norrelia.utils

import com.norrelia.data.model.Response
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.network.models.ViewResponse

interface DataMapper {
    /**
     * The nullable result lets an implementation reject a view it cannot map.
     */
    fun viewResponseToResponse(view: ViewResponse): Response?
    fun itemToSurveyUiItem(item: SurveyUiItem): SurveyUiItem
}
