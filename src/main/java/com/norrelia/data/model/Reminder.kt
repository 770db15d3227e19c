/*
 * Room entity keyed by survey identifier, so one reminder per survey; createdAt alone has no
 * default and must be given.
 */
package com.norrelia.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class Reminder(
    @PrimaryKey var surveyIdentifier: String = "",
    var surveyName: String = "",
    var type: String = "",
    var recurrence: String = "",
    var createdAt: Date
)
