/*
 * Negated OR: returns "true" only when no operand is truthy under checkExpressionResult.
 */
package com.norrelia.interpreter.expressions.logic

class NotAnyExpression : LogicExpression() {
    companion object {
        const val SIGN = "!||"
        const val NAME = "NotAny"
    }

    override var name: String = NAME

    override fun interpret(): String? {
        if (expressions.isEmpty()) throw IllegalArgumentException("NotAny expression must have at least one operator")
        var result = false

        for (item in expressions) {
            // Interpretation stops at the first truthy operand, after which the answer is already
            // "false".
            if (result) break

            result = checkExpressionResult(item.interpret())
        }

        return (!result).toString()
    }
}
