/*
 * Reports, as the string "true" or "false", whether any operand interprets to a non-null,
 * non-empty string.
 */
package com.norrelia.interpreter.expressions.conditional

import com.norrelia.interpreter.expressions.OperationalExpression

class ExistentExpression : OperationalExpression() {

    companion object {
        const val SIGN = "?"
        const val NAME = "Existent"
    }

    override var name = NAME

    override fun interpret(): String? {
        if (expressions.isEmpty()) throw IllegalArgumentException("ExistentExpression must have at least one argument")

        val values = expressions.mapNotNull { theExpression -> theExpression.interpret() }
        // Content is not inspected: a result of "false" still counts, so operands giving null and
        // "false" return "true".
        return values.filter { it.isNotEmpty() }.isNotEmpty().toString()
    }
}
