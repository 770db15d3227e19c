package com.norrelia.interpreter.expressions.arithmetic

import com.norrelia.interpreter.expressions.OperationalExpression

/**
 * This expression receives any number of numbers or any other expression and attempts to parse
 * them into numbers. The expression returns a sum of those parsed numbers. Thus, "Sum(1, 2.0, 3)"
 * would produce "6.0".
 */
class SumExpression : OperationalExpression() {

    companion object {
        const val NAME = "Sum"
        const val SIGN = "+"
    }

    override var name: String = NAME

    override fun interpret(): String? {
        if (expressions.isEmpty()) throw IllegalArgumentException("SumExpression must have at least one argument")

        // Null is returned only when all arguments interpret to null. Otherwise null arguments are
        // summed as zero, and each argument is evaluated twice.
        if (expressions.mapNotNull { it.interpret() }.isEmpty()) return null

        return expressions
            .sumOf {
                // Missing or empty values count as zero
                val value = it.interpret()
                (if (!value.isNullOrEmpty()) value.toDouble() else value?.toDoubleOrNull() ?: 0.0)
            }
            .toString()
    }
}
