package com.norrelia.data.model

import java.util.Date

/**
 * createdAt has no default, so every Reminder must be given one.
 */
data class Reminder(
    var surveyIdentifier: String = "",
    var surveyName: String = "",
    var type: String = "",
    var recurrence: String = "",
    var createdAt: Date
)
