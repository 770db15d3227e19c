package com.norrelia.data.model

/**
 * This class represents a condition in a filter operation
 */
data class SVCondition(
    var identifier: String = "",
    var id: String = "",
    var conditionOperator: String = "",
    var value: String = ""

) {
    /**
     * Declared outside the constructor, so clicked is ignored by equals, hashCode, copy and
     * toString.
     */
    var clicked: Int = 1

}
