/*
 * Room entity that records one start date per survey, keyed by survey identifier.
 */
package com.norrelia.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class SurveyStartDate (
    @PrimaryKey var surveyId : String = "",
    var startDate : Date
)
