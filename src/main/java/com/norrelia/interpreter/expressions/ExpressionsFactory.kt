/*
 * Turns an operator sign from parsed rule data into a new operational expression, each sign
 * mapping to one arithmetic, comparison, conditional, logic or set expression class.
 * OperationalExpression.parseExpressions calls it with the first element of every nested list and
 * then fills the returned object with the remaining elements as its operands. Each call constructs
 * a fresh instance, so two uses of the same sign never share an operand list.
 */
package com.norrelia.interpreter.expressions

import com.norrelia.interpreter.expressions.arithmetic.NegativeSumExpression
import com.norrelia.interpreter.expressions.arithmetic.ProductExpression
import com.norrelia.interpreter.expressions.arithmetic.ReciprocalProductExpression
import com.norrelia.interpreter.expressions.arithmetic.SumExpression
import com.norrelia.interpreter.expressions.comparison.AscendingExpression
import com.norrelia.interpreter.expressions.comparison.DescendingExpression
import com.norrelia.interpreter.expressions.comparison.IsEqualExpression
import com.norrelia.interpreter.expressions.comparison.IsNotEqualExpression
import com.norrelia.interpreter.expressions.comparison.StrictlyAscendingExpression
import com.norrelia.interpreter.expressions.comparison.StrictlyDescendingExpression
import com.norrelia.interpreter.expressions.conditional.CoalescedExpression
import com.norrelia.interpreter.expressions.conditional.ExistentExpression
import com.norrelia.interpreter.expressions.conditional.NestedIfThenElseExpression
import com.norrelia.interpreter.expressions.conditional.SwitchExpression
import com.norrelia.interpreter.expressions.logic.AnyExpression
import com.norrelia.interpreter.expressions.logic.EveryExpression
import com.norrelia.interpreter.expressions.logic.NotAnyExpression
import com.norrelia.interpreter.expressions.logic.NotEveryExpression
import com.norrelia.interpreter.expressions.logic.NotExpression
import com.norrelia.interpreter.expressions.set.StrictSubSetExpression
import com.norrelia.interpreter.expressions.set.StrictSuperSetExpression
import com.norrelia.interpreter.expressions.set.SubSetExpression
import com.norrelia.interpreter.expressions.set.SuperSetExpression

object ExpressionsFactory {

    /**
     * Matching is exact and case-sensitive on the whole string: "<" gives
     * StrictlyAscendingExpression while "<=" gives AscendingExpression, and "?:" and "?::" map to
     * different classes. Whitespace is not trimmed, so " <" is not recognised.
     */
    fun getExpression(expressionSign: String): OperationalExpression {
        // Any sign not listed throws a RuntimeException naming it, which propagates out of
        // parseExpressions and ends the parse.
        return when (expressionSign) {
            "*" -> ProductExpression()
            "/" -> ReciprocalProductExpression()
            "+" -> SumExpression()
            "-" -> NegativeSumExpression()
            "==" -> IsEqualExpression()
            "!=" -> IsNotEqualExpression()
            "??" -> CoalescedExpression()
            "?:" -> NestedIfThenElseExpression()
            "?::" -> SwitchExpression()
            "!" -> NotExpression()
            "&&" -> EveryExpression()
            "||" -> AnyExpression()
            "!&&" -> NotEveryExpression()
            "!||" -> NotAnyExpression()
            "?" -> ExistentExpression()
            "<" -> StrictlyAscendingExpression()
            ">" -> StrictlyDescendingExpression()
            "<=" -> AscendingExpression()
            ">=" -> DescendingExpression()
            "⊂" -> StrictSubSetExpression()
            "⊃" -> StrictSuperSetExpression()
            "⊂=" -> SubSetExpression()
            "⊃=" -> SuperSetExpression()
            else -> throw RuntimeException("$expressionSign is not supported")
        }
    }
}
