package com.norrelia.interpreter.expressions.arithmetic

import com.norrelia.interpreter.expressions.OperationalExpression

/**
 * This expression receives any number of numbers or any other expression and attempts to parse
 * them into numbers. The expression returns a reciprocal product of those parsed numbers. Thus, "ReciprocalProduct(2.0, 0.5)"
 * would produce "1.0".
 */
class ReciprocalProductExpression : OperationalExpression() {

    companion object {
        const val NAME = "ReciprocalProduct"
        const val SIGN = "/"
    }

    override var name: String = NAME

    override fun interpret(): String? {
        if (expressions.isEmpty()) throw IllegalArgumentException("ReciprocalProductExpression must have at least one argument")

        // Null is returned only when every argument interprets to null. Each argument is evaluated
        // twice, here and in the fold.
        if (expressions.mapNotNull { it.interpret() }.isEmpty()) return null

        return expressions
            .fold(1.0) { acc, expression ->
                // Missing or empty values count as zero
                val value = expression.interpret()
                // The fold starts at 1.0 and divides by each argument in turn. For example, (2.0,
                // 0.5) gives 1.0 / 2.0 / 0.5 = 1.0. Non-numeric non-empty text throws.
                acc / (if (!value.isNullOrEmpty()) value.toDouble() else value?.toDoubleOrNull() ?: 0.0)
            }
            .toString()
    }
}
