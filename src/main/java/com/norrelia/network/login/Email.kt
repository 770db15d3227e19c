package com.norrelia.network.login

/**
 * Body of the magic-link and reset-link requests.
 */
data class Email(var email: String = "")
