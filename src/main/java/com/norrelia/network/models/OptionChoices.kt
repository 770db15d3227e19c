/*
 * Pairs a label with a value, and shows only the label as text.
 */
package com.norrelia.network.models

data class OptionChoices(
    var label: String = "",
    var value: String = "") {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore both flags.
     */
    var isSelected: Boolean = false
    var other: Boolean = false

    override fun toString(): String {
        return label
    }

}
