/*
 * Holds one survey response as mutable properties, each with a default, so it can be built without
 * arguments and filled in afterwards.
 */
package com.norrelia.ui.response.model

import java.util.Date

/**
 * Generated equals, hashCode and copy cover all fifteen properties, so changing any of them
 * changes equality.
 */
data class SurveyResponses(
    var identifier: String = "",
    var creation: String = "",
    var survey: String = "",
    var surveyB64: String = "",
    var responder: String = "",
    var name: String = "",
    var avatar: String = "",
    var title: String = "",
    var insertedOnServer: Boolean = true,
    var updatedOnServer: Boolean = true,
    var revisionIdentifier: String = "",
    var revisionUNIX: String = "0",
    var caseIdentifier: String = "",
    var status: String = "",
    var lockedAt: Date? = null,
)
