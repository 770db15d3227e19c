/*
 * Pairs an optional survey response with an optional case item, plus an edit time defaulting to
 * zero.
 */
package com.norrelia.data.model

import com.norrelia.ui.response.model.SurveyResponses

data class ResponseAndCase(
    var response: SurveyResponses?,
    var caseItem: CaseItem?,
    var editedAt: Long = 0L
)
