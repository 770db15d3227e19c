/*
 * Chooses one of its trailing result operands by scanning the leading condition operands, after
 * interpreting every operand up front.
 */
package com.norrelia.interpreter.expressions.conditional

import com.norrelia.interpreter.expressions.OperationalExpression

class NestedIfThenElseExpression : OperationalExpression() {

    companion object {
        const val SIGN = "?:"
        const val NAME = "NestedIfThenElse"
    }

    override var name = NAME

    override fun interpret(): String? {
        if (expressions.size < 3) throw IllegalArgumentException("NestedIfThenElseExpression must have at least 3 arguments")
        if (expressions.size % 2 != 1) throw IllegalArgumentException("NestedIfThenElseExpression must have uneven number of arguments")

        // For n operands the first n/2 are conditions, true only when they read "true" ignoring
        // case; null counts as false.
        val conditions = expressions.subList(0, expressions.size / 2).map {
            val result = it.interpret()
            result?.toBoolean() ?: false
        }
        // The other n/2+1 operands are reversed: for c0, c1, a, b, d this gives d, b, a, so c0
        // false yields d and c0 true with c1 false yields b.
        val thenExpressions = expressions.subList(expressions.size / 2, expressions.size).map { it.interpret() }.reversed()
        val thenExpressionIndex = conditions.indexOfFirst { it == false }

        if (thenExpressionIndex > -1) {
            // The index is inversed, so use it directly
            return thenExpressions[thenExpressionIndex]
        }

        // Reached when no condition is false; c0 and c1 both true give index 1, and index 2
        // selects a.
        val lastIndexOfTrue = conditions.indexOfLast { it }

        return if (lastIndexOfTrue > -1) {
            thenExpressions[lastIndexOfTrue + 1]
        } else {
            thenExpressions.firstOrNull()
        }
    }
}
