package com.norrelia.data.model

import java.util.Date

/**
 * updatedAt has no default and must always be supplied.
 */
data class SurveyReminderResponseCount (
        var surveyIdentifier: String = "",
        var count: Int = 0,
        var updatedAt: Date

) {
}
