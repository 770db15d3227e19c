/*
 * Pairs an identifier string with a scrambled flag that defaults to true.
 */
package com.norrelia.network.models

class PInvestigation(
    var identifier: String = "",
    var scrambled: Boolean = true
)
