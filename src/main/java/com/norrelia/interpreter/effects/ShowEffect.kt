/*
 * Effect named "Show" whose value becomes "true" or "false" from the combined checks of its
 * expressions.
 */
package com.norrelia.interpreter.effects

class ShowEffect(): Effect() {

    companion object {
        const val NAME: String = "Show"
    }

    override var name: String = NAME

    override var value: String? = null

    override fun interpret(): String? {
        var isTrue: Boolean = true

        // Evaluation stops at the first failing expression, so later ones never run; no
        // expressions means "true".
        this.expressions.forEach {
            if (isTrue) {
                isTrue = it.interpret().checkExpressionResult()
            }
        }

        value = isTrue.toString()

        return value
    }
}
