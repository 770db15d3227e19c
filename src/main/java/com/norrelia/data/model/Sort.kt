/*
 * Sort key with a descending flag. identifier and clicked sit outside equals and copy.
 */
package com.norrelia.data.model

data class Sort(
    var id: String = "",
    var desc: Boolean = false
) {
    var identifier: String = ""
    var clicked: Int = 0
}
