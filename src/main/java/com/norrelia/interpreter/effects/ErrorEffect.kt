/*
 * Message effect whose value becomes "true" when all its conditions are truthy, using the same
 * short-circuit AND as Disable.
 */
package com.norrelia.interpreter.effects

class ErrorEffect : Effect(), MessageEffect {
    companion object {
        const val NAME = "Error"
    }

    override var name: String = NAME
    override var value: String? = null
    /**
     * Interpreter replaces this with the entry's second element, which may be null.
     */
    override var message: String? = ""

    override fun interpret(): String? {
        var output = true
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
