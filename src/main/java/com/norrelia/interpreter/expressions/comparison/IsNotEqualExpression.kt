package com.norrelia.interpreter.expressions.comparison

/**
 * Returns true if expressions are identically not equal, unordered sets are not equal or one is null,
 * false otherwise. Thus, "IsNotEqual(A, B, C)" would be interpreted as "A != B != C".
 */
class IsNotEqualExpression : ComparisonExpression() {
    companion object {
        const val NAME = "IsNotEqual"
        const val SIGN = "!="
    }

    override var name: String = NAME

    override fun interpret(): String? {
        if (expressions.size < 2) throw IllegalArgumentException("IsNotEqualExpression must have at least 2 arguments")

        var isAllNotEqual = true
        var i = 0
        while (i + 1 != expressions.size && isAllNotEqual) {
            // Only neighbours are compared, so IsNotEqual(A, B, A) is true. The loop stops at the
            // first equal pair.
            isAllNotEqual = isAllNotEqual && !checkIsEqualComparison(expressions[i].interpret(), expressions[i + 1].interpret())
            i++
        }

        return isAllNotEqual.toString()
    }
}
