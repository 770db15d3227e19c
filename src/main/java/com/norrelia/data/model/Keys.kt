/*
 * Plain holder of key, token and user fields plus a code and message, all defaulting to empty
 * strings.
 */
package com.norrelia.data.model

data class Keys(
    var type: String = "",
    var creation: String = "",
    var expiration: String = "",

    var data: String = "",

    var user: String = "",
    var unscrambledUser: String = "",

    var uri: String = "",

    var jwt: String = "",

    var code: String = "",
    var message: String = ""
)
