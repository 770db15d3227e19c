/*
 * Room entity holding one item's string value within a survey response.
 */
package com.norrelia.data.model

import androidx.room.Entity

/**
 * The composite key allows only one row for each item within a response.
 */
@Entity(primaryKeys = ["responseIdentifier", "itemIdentifier"])
data class ResponseItem(
    var itemIdentifier: String = "",
    var surveyIdentifier: String? = "",
    var value: String = "",
    var responseIdentifier: String = "",
    var localIdentifier: String = ""
)
