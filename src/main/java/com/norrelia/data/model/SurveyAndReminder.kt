/*
 * Plain holder that is not a Room entity, pairing a survey's fields with nullable reminder fields;
 * createdAt has no default, so every construction must pass it, even as null.
 */
package com.norrelia.data.model

import com.norrelia.network.models.Reminder
import java.util.Date

data class SurveyAndReminder(
        var hexIdentifier: String = "",
        var investigation: String = "",
        var uri: String = "",
        var surveyB64: String = "",
        var creation: Date = Date(),
        var revision: String = "",
        var title: String = "",
        var reminders: Reminder? = null,
        var surveyIdentifier: String? = "",
        var surveyName: String? = "",
        var recurrence: String? = "",
        var createdAt: Date?
) {
}
