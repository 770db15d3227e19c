/*
 * Pairs an action string with a Payload; both default to empty instances.
 */
package com.norrelia.network.models

data class LinkData(
    var action: String = "",
    var payload: Payload = Payload()
)
