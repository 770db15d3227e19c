package com.norrelia.data.model

/**
 * Every field defaults, so an empty item can be built; surveyIdentifier alone may be null.
 */
data class ResponseItem(
    var itemIdentifier: String = "",
    var surveyIdentifier: String? = "",
    var value: String = "",
    var responseIdentifier: String = "",
    var localIdentifier: String = ""
)
