/*
 * Tests whether each operand, read as a comma-separated set, is a strict superset of the next one.
 * Pairs are checked left to right and the result is returned as the text "true" or "false".
 */
package com.norrelia.interpreter.expressions.set

import com.norrelia.interpreter.expressions.OperationalExpression

class StrictSuperSetExpression() : OperationalExpression() {

    companion object {
        const val NAME = "StrictSuperSet"
        const val SIGN = "⊃"
    }

    override var name: String = NAME

    override fun interpret(): String {
        if (expressions.size < 2) {
            throw IllegalArgumentException("StrictSuperSetExpression must have at least 2 arguments")
        }

        var lastResult: Boolean = true

        // Checks pairs (0,1), (1,2) and so on, and stops at the first false. For "a,b,c", "a,b",
        // "a" the result is "true".
        for (i: Int in 0 ..< expressions.size) {
            if (i + 1 == expressions.size) break

            lastResult = lastResult && checkSubset(
                firstExpression = expressions[i].interpret(),
                secondExpression = expressions[i + 1].interpret()
            )

            if (!lastResult) break
        }

        return lastResult.toString()
    }

    private fun checkSubset(firstExpression: String?, secondExpression: String?): Boolean {
        if (firstExpression == null) return false

        val setOne = firstExpression.split(",").toSet()

        if (secondExpression == null) return false

        val setTwo = secondExpression.split(",").toSet()

        // A second operand that interprets to "" splits to [""]. It is treated as the empty set
        // and returns true before the equality check.
        if (setTwo.isEmpty() || (setTwo.size == 1 && setTwo.firstOrNull().isNullOrEmpty())) return true

        // The two sets should not be equal
        if (setOne == setTwo) return false

        return setOne.containsAll(setTwo)
    }
}
