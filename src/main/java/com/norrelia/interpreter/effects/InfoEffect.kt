/*
 * Message-carrying effect named "Info" that reduces its expressions to one "true" or "false"
 * string, stored in value and returned.
 */
package com.norrelia.interpreter.effects

class InfoEffect(): Effect(), MessageEffect {

    companion object {
        const val NAME: String = "Info"
    }

    override var name: String = NAME

    /**
     * Starts as an empty string, not null, and interpret never reads or changes it.
     */
    override var message: String? = ""

    override var value: String? = null

    override fun interpret(): String? {
        var isTrue: Boolean = true

        // After the first failing result, the remaining expressions are skipped rather than
        // interpreted.
        this.expressions.forEach {
            if (isTrue) {
                isTrue = it.interpret().checkExpressionResult()
            }
        }

        value = isTrue.toString()

        return value
    }
}
