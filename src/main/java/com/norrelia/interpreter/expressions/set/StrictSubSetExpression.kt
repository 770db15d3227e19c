/*
 * Tests whether each operand, read as a comma-separated set, is a strict subset of the next one.
 * Pairs are checked left to right and the result is returned as the text "true" or "false".
 */
package com.norrelia.interpreter.expressions.set

import com.norrelia.interpreter.expressions.OperationalExpression

class StrictSubSetExpression() : OperationalExpression() {

    companion object {
        const val NAME = "StrictSubSet"
        const val SIGN = "\u2282"
    }

    override var name: String = NAME

    override fun interpret(): String {
        if (expressions.size < 2) {
            throw IllegalArgumentException("StrictSubSetExpression must have at least 2 arguments")
        }

        var lastResult: Boolean = true

        // Checks pairs (0,1), (1,2) and so on, so middle operands are interpreted twice. For "a",
        // "a,b", "a,b,c" both pairs pass, and the first failing pair ends the loop.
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

        // An operand that interprets to "" splits to [""]. It counts as the empty set and returns
        // true before the equality check.
        if (setOne.isEmpty() || (setOne.size == 1 && setOne.firstOrNull().isNullOrEmpty())) return true

        if (secondExpression == null) return false

        val setTwo = secondExpression.split(",").toSet()

        // The two sets should not be equal
        if (setOne == setTwo) return false

        return setTwo.containsAll(setOne)
    }
}
