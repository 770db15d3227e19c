package com.norrelia.interpreter.expressions.comparison

/**
 * Returns true if expressions are identically equal, unordered sets are equal through true set equality or are both null,
 * false otherwise. Thus, "IsEqual(A, B, C)" would be interpreted as "A == B == C".
 */
class IsEqualExpression : ComparisonExpression() {
    companion object {
        const val NAME = "IsEqual"
        const val SIGN = "=="
    }

    override var name: String = NAME

    override fun interpret(): String? {
        if (expressions.size < 2) throw IllegalArgumentException("IsEqualExpression must have at least 2 arguments")

        var isAllEqual = true
        var i = 0
        // Only adjacent pairs are checked, relying on equality being transitive. The loop stops at
        // the first mismatch.
        while (i + 1 != expressions.size && isAllEqual) {
            isAllEqual = isAllEqual && checkIsEqualComparison(expressions[i].interpret(), expressions[i + 1].interpret())
            i++
        }

        return isAllEqual.toString()
    }
}
