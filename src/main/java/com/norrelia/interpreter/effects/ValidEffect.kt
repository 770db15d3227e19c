/*
 * Effect named "Valid" that records "true" only when each of its expressions, taken in order,
 * passes the result check, and returns that string.
 */
package com.norrelia.interpreter.effects

/**
 * Valid effect class carries a message
 */
class ValidEffect(): Effect(), MessageEffect {

    companion object {
        const val NAME: String = "Valid"
    }

    override var name: String = NAME

    /**
     * Starts empty rather than null.
     */
    override var message: String? = ""

    override var value: String? = null

    override fun interpret(): String? {
        var isTrue: Boolean = true

        // After one result fails, the rest are not interpreted; with no expressions the result is
        // "true".
        this.expressions.forEach {
            if (isTrue) {
                isTrue = it.interpret().checkExpressionResult()
            }
        }

        value = isTrue.toString()

        return value
    }
}
