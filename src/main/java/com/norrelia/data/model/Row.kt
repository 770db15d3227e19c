package com.norrelia.data.model

/**
 * This class represents a field in cell data
 */

data class Row(
    var id: String = "",
    var value: String = "",
    var type: String = "",
    var responseId: String = "",
    var insertedOnServer: Boolean = false
)
