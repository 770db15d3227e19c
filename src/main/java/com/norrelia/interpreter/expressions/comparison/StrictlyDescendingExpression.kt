package com.norrelia.interpreter.expressions.comparison

/**
 * Compares successive arguments and returns true if their elements are in strictly descending order,
 * false otherwise. Thus, "StrictlyDescending(A, B, C)" would be interpreted as "A > B > C".
 */
class StrictlyDescendingExpression : ComparisonExpression() {
    companion object {
        const val NAME = "StrictlyDescending"
        const val SIGN = ">"
    }

    override var name: String = NAME

    override fun interpret(): String? {
        if (expressions.size < 2) throw IllegalArgumentException("StrictlyDescendingExpression must have at least 2 arguments")

        var isStrictlyDescending = true
        var i = 0
        while (i + 1 != expressions.size && isStrictlyDescending) {
            val first = expressions[i].interpret()
            val second = expressions[i + 1].interpret()
            // A pair passes only if the first is neither strictly below the second nor equal to
            // it. Evaluation stops at the first pair that fails.
            isStrictlyDescending = isStrictlyDescending && !checkAscendingComparison(first, second)
                    && !checkIsEqualComparison(first, second)
            i++
        }

        return isStrictlyDescending.toString()
    }
}
