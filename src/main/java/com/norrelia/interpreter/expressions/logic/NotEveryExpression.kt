/*
 * Negated AND: returns "true" when at least one operand is falsy under checkExpressionResult.
 */
package com.norrelia.interpreter.expressions.logic

class NotEveryExpression : LogicExpression() {
    companion object {
        const val SIGN = "!&&"
        const val NAME = "NotEvery"
    }

    override var name: String = NAME

    override fun interpret(): String? {
        if (expressions.isEmpty()) throw IllegalArgumentException("NotEveryExpression must have at least one operator")
        var result = true

        for (item in expressions) {
            // Interpretation stops at the first falsy operand; for "2", "-1" the answer is "true".
            if (!result) break

            result = checkExpressionResult(item.interpret())
        }

        return (!result).toString()
    }
}
