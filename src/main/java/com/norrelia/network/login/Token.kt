/*
 * Wraps a single token string, empty by default, with data-class equality and copy.
 */
package com.norrelia.network.login

data class Token(
    var token: String = ""
)
