/*
 * Logical OR over its operands, returning "true" or "false"; each operand's truthiness comes from
 * checkExpressionResult.
 */
package com.norrelia.interpreter.expressions.logic

class AnyExpression : LogicExpression() {
    companion object {
        const val SIGN = "||"
        const val NAME = "Any"
    }

    override var name: String = NAME

    override fun interpret(): String? {
        if (expressions.isEmpty()) throw IllegalArgumentException("Any expression must have at least one operator")
        var result = false

        for (item in expressions) {
            // Stops once an operand is truthy, so later operands are never interpreted.
            if (result) break

            result = checkExpressionResult(item.interpret())
        }

        return result.toString()
    }
}
