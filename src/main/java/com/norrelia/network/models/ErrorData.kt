/*
 * Pairs an error code with a message; both start empty when omitted.
 */
package com.norrelia.network.models

data class ErrorData(
    var code: String = "",
    var message: String = ""
)
