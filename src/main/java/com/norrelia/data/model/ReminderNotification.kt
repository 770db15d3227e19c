/*
 * Defines one stored reminder notification row, keyed by its identifier string and linking a
 * survey and a user with due and sent timestamps and a count.
 */
package com.norrelia.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Only createdAt lacks a default, so every construction must supply it; dueAt and sentAt default
 * to the moment of construction.
 */
@Entity
data class ReminderNotification(
    @PrimaryKey var identifier: String = "",
    var subject: String = "",
    var body: String = "",
    var createdAt: Date,
    var surveyIdentifier: String = "",
    var surveyName: String? = "",
    var surveyInvestigation: String? = "",
    var dueAt: Date = Date(),
    var sentAt: Date = Date(),
    var userIdentifier: String = "",
    var count: Int = 0
)
