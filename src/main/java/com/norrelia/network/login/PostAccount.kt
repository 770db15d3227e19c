/*
 * Holds the fields createAccount sends, each a mutable string defaulting to empty.
 */
package com.norrelia.network.login

data class PostAccount(
    var names: String = "",
    var email: String = "",
    var prePassword: String = "",
    var reCaptcha: String = "",
    var invite: String = "",
    var investigationId: String = ""
)
