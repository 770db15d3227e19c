/*
 * Negates its operand's truthiness; given several operands it behaves like NotAny, returning
 * "true" only when none is truthy.
 */
package com.norrelia.interpreter.expressions.logic

class NotExpression : LogicExpression() {
    companion object {
        const val SIGN = "!"
        const val NAME = "Not"
    }

    override var name: String = NAME

    override fun interpret(): String? {
        if (expressions.isEmpty()) throw IllegalArgumentException("NotExpression must have at least one operator")
        var result = false

        for (item in expressions) {
            // Stops at the first truthy operand, so for "0", "yes", "x" the third operand is never
            // interpreted.
            if (result) break

            result = checkExpressionResult(item.interpret())
        }

        return (!result).toString()
    }
}
