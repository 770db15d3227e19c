/*
 * Logical AND over its operands, returning "true" or "false" using checkExpressionResult for each
 * operand.
 */
package com.norrelia.interpreter.expressions.logic

class EveryExpression : LogicExpression() {
    companion object {
        const val SIGN = "&&"
        const val NAME = "Every"
    }

    override var name: String = NAME

    override fun interpret(): String? {
        if (expressions.isEmpty()) throw IllegalArgumentException("Every expression must have at least one operator")
        var result = true

        for (item in expressions) {
            // Stops at the first falsy operand, leaving the remaining operands uninterpreted; for
            // "1", "0", "yes" the result is "false".
            if (!result) break

            result = checkExpressionResult(item.interpret())
        }

        return result.toString()
    }
}
