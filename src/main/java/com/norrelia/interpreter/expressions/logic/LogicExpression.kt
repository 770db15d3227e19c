/*
 * Base for the logic expressions, turning an operand's string result into a boolean.
 */
package com.norrelia.interpreter.expressions.logic

import com.norrelia.interpreter.expressions.OperationalExpression

abstract class LogicExpression : OperationalExpression() {
    protected fun checkExpressionResult(expressionResult: String?): Boolean {
        // Numbers are truthy when above zero; anything else must be "true" or "yes" ignoring case;
        // null gives false.
        return expressionResult?.toDoubleOrNull()?.let {
            it > 0
        } ?: expressionResult.equals("true", true) || expressionResult.equals("yes", true)
    }
}
