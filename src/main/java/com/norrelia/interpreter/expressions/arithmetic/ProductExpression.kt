package com.norrelia.interpreter.expressions.arithmetic

import com.norrelia.interpreter.expressions.OperationalExpression

/**
 * This expression receives any number of numbers or any other expression and attempts to parse
 * them into numbers. The expression returns a product of those parsed numbers. Thus, "Product(1, 2.5, 3)"
 * would produce "7.5".
 */
class ProductExpression : OperationalExpression() {

    companion object {
        const val NAME = "Product"
        const val SIGN = "*"
    }

    override var name: String = NAME

    override fun interpret(): String? {
        if (expressions.isEmpty()) throw IllegalArgumentException("ProductExpression must have at least one argument")

        // Null is returned only when every argument interprets to null. Arguments are interpreted
        // again in the fold, so each is evaluated twice.
        if (expressions.mapNotNull { it.interpret() }.isEmpty()) return null

        return expressions
            .fold(1.0) { acc, expression ->
                // Missing or empty values count as zero
                val value = expression.interpret()
                // The fold starts at 1.0, so a single argument is returned as a double. A null or
                // empty argument counts as zero and makes the whole product 0.0.
                acc * (if (!value.isNullOrEmpty()) value.toDouble() else value?.toDoubleOrNull() ?: 0.0)
            }
            .toString()
    }
}
