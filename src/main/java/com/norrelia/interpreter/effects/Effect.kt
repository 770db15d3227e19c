/*
 * Base for all effects: it holds the effect's name, its last computed value and the expressions it
 * evaluates. parseConditions fills that list from nested lists, and subclasses combine the results
 * in interpret.
 */
package com.norrelia.interpreter.effects

import com.norrelia.interpreter.Expression
import com.norrelia.interpreter.expressions.ExpressionsFactory

abstract class Effect : Expression {
    abstract var name: String
    abstract var value: String?
    val expressions: MutableList<Expression> = mutableListOf()

    /**
     * Each item must be a non-empty list headed by a string name, and anything else throws.
     * Repeated calls append to the list rather than replace it.
     */
    fun parseConditions(anyList: List<*>) {
        if (anyList.isNotEmpty()) {
            anyList.forEach {
                (it as? List<*>)?.let { expressionsList ->
                        val expressionName = expressionsList[0] as? String
                        expressionName?.let {
                            val expression = ExpressionsFactory.getExpression(expressionName)
                            expression.parseExpressions(expressionsList.drop(1))
                            expressions.add(expression)
                        } ?: throw RuntimeException("Expression name should be String")
                } ?: throw RuntimeException("Effect list item should be a condition, it should be list")
            }
        }
    }
}
