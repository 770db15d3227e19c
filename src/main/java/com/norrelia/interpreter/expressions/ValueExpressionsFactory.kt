/*
 * Builds the leaf expression for one scalar token from parsed rule data.
 */
package com.norrelia.interpreter.expressions

object ValueExpressionsFactory {

    fun getExpression(itemString: String): ValueExpression {
        // Only a leading "@" marks a reference: "@Age" refers to "Age", looked up as "age", while
        // "age@" stays a literal string.
        return if (itemString.startsWith(prefix = "@")) {
            ReferenceExpression(
                identifier = itemString.drop(
                    n = 1
                )
            )
        } else {
            StringExpression(
                value = itemString
            )
        }
    }
}
