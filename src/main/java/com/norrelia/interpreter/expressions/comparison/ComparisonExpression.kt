/*
 * Provides the equality and strict less-than tests that the comparison subclasses apply to each
 * adjacent pair of interpreted arguments, and combine to get <=, >= and >. A value containing a
 * comma is treated as a list: equality compares lists as sets, and ordering compares their largest
 * elements.
 */
package com.norrelia.interpreter.expressions.comparison

import com.norrelia.interpreter.expressions.OperationalExpression

abstract class ComparisonExpression: OperationalExpression() {

    protected fun checkIsEqualComparison(firstExpression : String?, secondExpression : String?) : Boolean {
        // Null equals only null.
        if (firstExpression == null) return secondExpression == null
        if (secondExpression == null) return false

        if (firstExpression.contains(",")) {
            if (secondExpression.contains(",")) {
                val firstSet = firstExpression.split(",").toSet()
                val secondSet = secondExpression.split(",").toSet()

                // Order and duplicates are ignored, so "a,b" equals "b,a,a".
                return firstSet.containsAll(secondSet) && secondSet.containsAll(firstSet)
            }
        } else if (!secondExpression.contains(",")) {
            return firstExpression == secondExpression
        }

        // A list never equals a single value.
        return false
    }

    protected fun checkAscendingComparison(firstExpression: String?, secondExpression: String?) : Boolean {
        // Null sorts below every non-null value, and a non-null value is never below null.
        if (firstExpression == null) return secondExpression != null
        if (secondExpression == null) return false

        if (firstExpression.contains(",")) {
            if (secondExpression.contains(",")) {
                val firstSet = firstExpression.split(",").toSet()
                val secondSet = secondExpression.split(",").toSet()

                // Largest elements are picked by string order, not numeric order.
                val firstCheckReference = firstSet.maxOrNull()
                val secondCheckReference = secondSet.maxOrNull()

                if (firstCheckReference != null && secondCheckReference != null) return firstCheckReference < secondCheckReference

                return secondCheckReference != null
            }

            val firstSet = firstExpression.split(",").toSet()
            val firstCheckReference = firstSet.maxOrNull() ?: ""

            return firstCheckReference < secondExpression
        } else if (secondExpression.contains(",")) {
            val secondSet = secondExpression.split(",").toSet()
            val secondCheckReference = secondSet.maxOrNull() ?: ""

            return firstExpression < secondCheckReference
        }

        val firstAsDouble = firstExpression.toDoubleOrNull()
        val secondAsDouble = secondExpression.toDoubleOrNull()

        // Numeric when both parse, so "9" < "10"; otherwise lexicographic, where "9" > "10".
        if (firstAsDouble != null && secondAsDouble != null) return firstAsDouble < secondAsDouble

        return firstExpression < secondExpression
    }

}
