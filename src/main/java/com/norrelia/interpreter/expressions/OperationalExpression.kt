/*
 * Base for operator expressions, which build a tree of child expressions from nested lists and
 * leave evaluation to each subclass. parseExpressions walks the list in order, turning scalars
 * into value expressions and nested lists into new operator children that parse their own tails
 * recursively.
 */
package com.norrelia.interpreter.expressions

import com.norrelia.interpreter.Expression

abstract class OperationalExpression(): Expression {

    val expressions: MutableList<Expression> = mutableListOf()

    abstract var name: String

    abstract override fun interpret(): String?

    fun parseExpressions(anyList: List<Any?>) {
        if (anyList.isNotEmpty()) {
            // Example: listOf("@age", listOf(">=", "@age", 18)) adds a ReferenceExpression for
            // "age", then a DescendingExpression whose operands are a reference and a
            // StringExpression holding "18".
            anyList.forEach {item: Any? ->
                when (item) {
                    is String -> {
                        this.expressions.add(
                            element = ValueExpressionsFactory.getExpression(
                                itemString = item
                            )
                        )
                    }
                    is Int, is Double, is Boolean, is Float -> {
                        // Numbers and booleans go through toString, so 2.0 becomes "2.0"; types
                        // such as Long, or null, reach the else branch and throw.
                        this.expressions.add(
                            element = ValueExpressionsFactory.getExpression(
                                itemString = item.toString()
                            )
                        )
                    }
                    else -> {
                        if (item is List<*>) {
                            // The first element must be the operator sign; an empty nested list
                            // fails on this index.
                            item[0].let {
                                when (it) {
                                    is String -> {
                                        ExpressionsFactory.getExpression(
                                            expressionSign = it
                                        ).apply {
                                            // Inside apply this call resolves to the new child, so
                                            // the tail becomes the child's operands.
                                            parseExpressions(
                                                anyList = item.drop(1)
                                            )
                                            // The label is required because a plain expressions
                                            // here would mean the child's list.
                                            this@OperationalExpression.expressions.add(element = this)
                                        }
                                    }
                                    else -> throw RuntimeException("Expression name should be String")
                                }
                            }
                        } else {
                            throw RuntimeException("Unsupported expression: ${item}")
                        }
                    }
                }
            }
        }
    }
}
