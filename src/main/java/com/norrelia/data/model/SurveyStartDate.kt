package com.norrelia.data.model

import java.util.Date

/**
 * Pairs a survey identifier with its start date; surveyId is empty unless set.
 */
data class SurveyStartDate (
    var surveyId : String = "",
    var startDate : Date
)
