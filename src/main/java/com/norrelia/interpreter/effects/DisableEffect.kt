/*
 * Effect that evaluates to "true" only when every condition result is truthy.
 */
package com.norrelia.interpreter.effects

class DisableEffect : Effect() {
    companion object {
        const val NAME = "Disable"
    }

    override var name: String = NAME

    override var value: String? = null

    override fun interpret(): String? {
        var output = true
        // Once one result fails, later expressions are not interpreted, and no expressions yield
        // "true".
        this.expressions.forEach { expression ->
            if (output && expression.interpret().checkExpressionResult()) {
                output = true
            } else {
                output = false
            }
        }
        value = output.toString()
        return value
    }
}
