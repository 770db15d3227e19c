package com.norrelia.interpreter.expressions.comparison

/**
 * Compares successive arguments and returns true if their elements are in non-strictly descending order,
 * false otherwise. Thus, "Descending(A, B, C)" would be interpreted as "A >= B >= C".
 */
class DescendingExpression : ComparisonExpression() {
    companion object {
        const val NAME = "Descending"
        const val SIGN = ">="
    }

    override var name: String = NAME

    override fun interpret(): String? {
        if (expressions.size < 2) throw IllegalArgumentException("DescendingExpression must have at least 2 arguments")

        // The loop stops early at the first pair that is out of order.
        var isDescending = true
        var i = 0
        while (i + 1 != expressions.size && isDescending) {
            val first = expressions[i].interpret()
            val second = expressions[i + 1].interpret()
            // A pair passes when the first is not strictly below the second, or when the two are
            // equal. Each middle argument is interpreted twice.
            isDescending = isDescending && (!checkAscendingComparison(first, second)
                    || checkIsEqualComparison(first, second))
            i++
        }

        return isDescending.toString()
    }
}
