package com.norrelia.network.models

/**
 * Offline defaults to true unless the sender sets it to false.
 */
data class PostCase(
    var investUri : String = "",
    var caseUri : String = "",
    var label : String = "",
    var offline : Boolean = true
)
