/*
 * Returns the first operand whose interpreted value is not null, or null when every operand yields
 * null.
 */
package com.norrelia.interpreter.expressions.conditional

import com.norrelia.interpreter.expressions.OperationalExpression

class CoalescedExpression: OperationalExpression() {

    companion object {
        const val SIGN = "??"
        const val NAME = "Coalesced"
    }

    override var name = NAME

    override fun interpret(): String? {
        if (expressions.size < 2) throw IllegalArgumentException("CoalescedExpression must have at least 2 arguments")

        // Every operand is interpreted before the first non-null one is picked.
        return expressions
            .mapNotNull { it.interpret() }
            .firstOrNull()
    }
}
