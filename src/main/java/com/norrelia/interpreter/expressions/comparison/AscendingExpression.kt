package com.norrelia.interpreter.expressions.comparison

/**
 * Compares successive arguments and returns true if their elements are in non-strictly ascending order,
 * false otherwise. Thus, "Ascending(A, B, C)" would be interpreted as "A <= B <= C".
 */
class AscendingExpression : ComparisonExpression() {
    companion object {
        const val NAME = "Ascending"
        const val SIGN = "<="
    }

    override var name: String = NAME

    override fun interpret(): String? {
        // Arguments are compared in adjacent pairs. The loop stops at the first pair that fails,
        // so later arguments are never interpreted.
        if (expressions.size < 2) throw IllegalArgumentException("AscendingExpression must have at least 2 arguments")

        var isAscending = true
        var i = 0
        while (i + 1 != expressions.size && isAscending) {
            val first = expressions[i].interpret()
            val second = expressions[i + 1].interpret()
            // A pair passes if it is strictly ascending or equal. Each argument except the first
            // and last is interpreted twice.
            isAscending = isAscending && (checkAscendingComparison(first, second)
                    || checkIsEqualComparison(first, second))
            i++
        }

        return isAscending.toString()
    }
}
