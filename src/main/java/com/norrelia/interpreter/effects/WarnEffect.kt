/*
 * Message-carrying effect named "Warn" that turns its expressions into a single "true" or "false"
 * string, kept in value and returned.
 */
package com.norrelia.interpreter.effects

class WarnEffect(): Effect(), MessageEffect {

    companion object {
        const val NAME: String = "Warn"
    }

    override var name: String = NAME

    override var message: String? = ""

    override var value: String? = null

    override fun interpret(): String? {
        var isTrue: Boolean = true

        // Interpretation stops at the first failing check, leaving later expressions unevaluated;
        // empty input gives "true".
        this.expressions.forEach {
            if (isTrue) {
                isTrue = it.interpret().checkExpressionResult()
            }
        }

        value = isTrue.toString()

        return value
    }
}
