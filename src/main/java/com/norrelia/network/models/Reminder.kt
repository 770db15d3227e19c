/*
 * Mutable reminder record; every field has a default, and ends stays null unless set.
 */
package com.norrelia.network.models

data class Reminder(var type: String = "",
                    var recurrence: String = "",
                    var ends: Int?=null,
                    var notification: SurveyNotification = SurveyNotification(),
                    var surveyId: String = "")
