package com.norrelia.interpreter.expressions.arithmetic

import com.norrelia.interpreter.expressions.OperationalExpression

/**
 * This expression receives any number of numbers or any other expression and attempts to parse
 * them into numbers. The expression returns the negated sum of those parsed numbers. Thus, "NegativeSum(1, 2.0, 3)"
 * would produce "-6.0".
 */
class NegativeSumExpression : OperationalExpression() {

    companion object {
        const val NAME = "NegativeSum"
        const val SIGN = "-"
    }

    override var name: String = NAME

    override fun interpret(): String? {
        if (expressions.isEmpty()) throw IllegalArgumentException("NegativeSumExpression must have at least one argument")

        // Null is returned only when every argument interprets to null. If at least one has a
        // value, the null ones count as zero. Each argument is interpreted twice, once here and
        // once in the sum.
        if (expressions.mapNotNull { it.interpret() }.isEmpty()) return null

        return expressions
            .sumOf {
                // Missing or empty values count as zero
                val value = it.interpret()
                -(if (!value.isNullOrEmpty()) value.toDouble() else value?.toDoubleOrNull() ?: 0.0)
            }
            .toString()
    }
}
