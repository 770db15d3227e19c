/*
 * Holds one integer hidden setting, which is zero by default.
 */
package com.norrelia.network.models

data class Options (
    var hidden: Int = 0
)
