/*
 * Room table holding one count per survey identifier; updatedAt has no default and must always be
 * given.
 */
package com.norrelia.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class SurveyReminderResponseCount (
        @PrimaryKey var surveyIdentifier: String = "",
        var count: Int = 0,
        var updatedAt: Date

) {
}
