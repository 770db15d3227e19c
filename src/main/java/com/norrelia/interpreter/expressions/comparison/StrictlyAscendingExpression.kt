package com.norrelia.interpreter.expressions.comparison

/**
 * Compares successive arguments and returns true if their elements are in strictly ascending order,
 * false otherwise. Thus, "StrictlyAscending(A, B, C)" would be interpreted as "A < B < C".
 */
class StrictlyAscendingExpression : ComparisonExpression() {
    companion object {
        const val NAME = "StrictlyAscending"
        const val SIGN = "<"
    }

    override var name: String = NAME

    override fun interpret(): String? {
        if (expressions.size < 2) throw IllegalArgumentException("StrictlyAscendingExpression must have at least 2 arguments")

        var isStrictlyAscending = true
        var i = 0
        while (i + 1 != expressions.size && isStrictlyAscending) {
            // Every adjacent pair must be strictly ascending. Equal neighbours fail, and so does a
            // null following any value.
            isStrictlyAscending = isStrictlyAscending && checkAscendingComparison(expressions[i].interpret(), expressions[i + 1].interpret())
            i++
        }

        return isStrictlyAscending.toString()
    }
}
