/*
 * Wraps one user identifier string; unlike Token, it has no default and must be given.
 */
package com.norrelia.network.login

data class UserIdentifier(var userIdentifier: String)
