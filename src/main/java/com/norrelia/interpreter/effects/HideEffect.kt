/*
 * Effect named "Hide" whose interpret result is "true" only when every expression passes the
 * result check.
 */
package com.norrelia.interpreter.effects

class HideEffect(): Effect() {

    companion object {
        const val NAME: String = "Hide"
    }

    override var name: String = NAME

    override var value: String? = null

    override fun interpret(): String? {
        var isTrue: Boolean = true

        // Once one check fails, later expressions are not interpreted; with no expressions the
        // value stays "true".
        this.expressions.forEach {
            if (isTrue) {
                isTrue = it.interpret().checkExpressionResult()
            }
        }

        value = isTrue.toString()

        return value
    }
}
