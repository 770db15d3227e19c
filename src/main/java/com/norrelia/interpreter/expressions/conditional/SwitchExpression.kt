/*
 * Walks condition/result pairs in order and returns the result paired with the first true
 * condition, falling back to the final operand.
 */
package com.norrelia.interpreter.expressions.conditional

import com.norrelia.interpreter.expressions.OperationalExpression

class SwitchExpression : OperationalExpression() {

    companion object {
        const val SIGN = "?::"
        const val NAME = "Switch"
    }

    override var name = NAME

    override fun interpret(): String? {
        // The odd count leaves exactly one operand after the pairs, and that operand is the
        // fallback.
        if (expressions.size < 3) throw IllegalArgumentException("SwitchExpression must have at least 3 arguments")
        if (expressions.size % 2 != 1) throw IllegalArgumentException("SwitchExpression must have uneven number of arguments")

        // Only the condition operands are tested, and each is interpreted only
        // until one returns "true" or "yes", ignoring case.
        val index = (0 until expressions.size - 1 step 2).firstOrNull { i ->
            val result = expressions[i].interpret()
            result.equals("true", true) || result.equals("yes", true)
        } ?: -1

        // For c0, r0, c1, r1, fallback with c0 "no" and c1 "YES", index is 2 and r1 is returned;
        // numeric conditions never match.
        return if (index > -1 && index + 1 < expressions.size) {
            expressions[index + 1].interpret()
        } else {
            expressions.last().interpret()
        }
    }
}
