/*
 * Effect whose value is "true" when all its conditions are truthy, and a "false" value disables
 * the item.
 */
package com.norrelia.interpreter.effects

class EnableEffect : Effect() {
    companion object {
        const val NAME = "Enable"
    }

    override var name: String = NAME
    override var value: String? = null

    override fun interpret(): String? {
        var output = true
        // Stops interpreting after the first failing condition, and an empty list leaves "true".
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
