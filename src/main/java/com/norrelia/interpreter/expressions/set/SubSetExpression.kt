/*
 * Tests whether each operand, read as a comma-separated set, is a subset of or equal to the next
 * one. Pairs are checked left to right and the result is returned as the text "true" or "false".
 */
package com.norrelia.interpreter.expressions.set

import com.norrelia.interpreter.expressions.OperationalExpression

class SubSetExpression() : OperationalExpression() {

    companion object {
        const val NAME = "SubSet"
        const val SIGN = "⊂="
    }

    override var name: String = NAME

    override fun interpret(): String {
        if (expressions.size < 2) {
            throw IllegalArgumentException("SubSetExpression must have at least 2 arguments")
        }

        var lastResult: Boolean = true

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

        // Splitting does not trim, so "a, b" gives {"a", " b"}; toSet drops duplicates and order.
        val setOne = firstExpression.split(",").toSet()

        if (setOne.isEmpty() || (setOne.size == 1 && setOne.firstOrNull().isNullOrEmpty())) return true

        if (secondExpression == null) return false

        val setTwo = secondExpression.split(",").toSet()

        // Equal sets pass here, so "a,b" against "b,a" gives true.
        return setTwo.containsAll(setOne)
    }
}
