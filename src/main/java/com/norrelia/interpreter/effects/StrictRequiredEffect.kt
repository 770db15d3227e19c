/*
 * Effect named "Strict-Required" carrying a message; interpret stores in value whether all
 * expressions pass the result check.
 */
package com.norrelia.interpreter.effects

class StrictRequiredEffect(): Effect(), MessageEffect {

    companion object {
        const val NAME: String = "Strict-Required"
    }

    override var name: String = NAME

    override var message: String? = ""

    override var value: String? = null

    override fun interpret(): String? {
        var isTrue: Boolean = true

        // Only expressions up to and including the first failure are interpreted; an empty list
        // gives "true".
        this.expressions.forEach {
            if (isTrue) {
                isTrue = it.interpret().checkExpressionResult()
            }
        }

        value = isTrue.toString()

        return value
    }
}
