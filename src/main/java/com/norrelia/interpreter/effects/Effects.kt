/*
 * Truthiness rule used by the boolean effects.
 */
package com.norrelia.interpreter.effects

import kotlin.text.toDoubleOrNull

/**
 * A number counts when it is above zero, so "0.5" is true and "-1" is false. Any other text counts
 * only if it is "true" or "yes" in any case, and null is false.
 */
internal fun String?.checkExpressionResult(): Boolean {
    this?.let {
        val expressionValueDoubleNullable = it.toDoubleOrNull()
        expressionValueDoubleNullable?.run {
            return (this > 0.0)
        }
    }
    return (this.equals("true", true) || this.equals("yes", true))
}
