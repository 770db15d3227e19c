/*
 * Message-carrying effect named "Non-Strict-Required" that stores and returns "true" when every
 * expression passes the result check and "false" otherwise.
 */
package com.norrelia.interpreter.effects

class NonStrictRequiredEffect(): Effect(), MessageEffect {

    companion object {
        const val NAME: String = "Non-Strict-Required"
    }

    override var name: String = NAME

    override var message: String? = ""

    override var value: String? = null

    override fun interpret(): String? {
        var isTrue: Boolean = true

        // Expressions after the first failure are never interpreted; an empty list yields "true".
        this.expressions.forEach {
            if (isTrue) {
                isTrue = it.interpret().checkExpressionResult()
            }
        }

        value = isTrue.toString()

        return value
    }
}
