/*
 * Tests whether each operand, read as a comma-separated set, contains every element of the next
 * one. Pairs are checked left to right and the result is returned as the text "true" or "false".
 */
package com.norrelia.interpreter.expressions.set

import com.norrelia.interpreter.expressions.OperationalExpression

class SuperSetExpression() : OperationalExpression() {

    companion object {
        const val NAME = "SuperSet"
        const val SIGN = "⊃="
    }

    override var name: String = NAME

    override fun interpret(): String {
        if (expressions.size < 2) {
            throw IllegalArgumentException("SuperSetExpression must have at least 2 arguments")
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

        val setOne = firstExpression.split(",").toSet()

        if (secondExpression == null) return false

        val setTwo = secondExpression.split(",").toSet()

        // An empty second operand ("" splits to [""]) is contained in any first set.
        if (setTwo.isEmpty() || (setTwo.size == 1 && setTwo.firstOrNull().isNullOrEmpty())) return true

        // Equal sets pass, so "a,b" against "b,a" gives true, while "a" against "a,b" gives false.
        return setOne.containsAll(setTwo)
    }
}
