/*
 * Carries four password-reset strings; each defaults to empty, so the class can be built without
 * arguments.
 */
package com.norrelia.network.login

data class PostResetPassword(
    var userIdentifier: String = "",
    var token: String = "",
    var newPassword: String = "",
    var confirmPassword: String = ""
)
