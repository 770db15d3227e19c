package com.norrelia.interpreter.effects

/**
 * Carries a message and stores "true" only when every expression passes.
 */
class WarnEffect(): Effect(), MessageEffect {

    companion object {
        const val NAME: String = "Warn"
    }

    override var name: String = NAME

    override var message: String = ""

    private var value: String? = null

    override fun getValue(): String? {
        return this.value
    }

    override fun setValue(value: String?) {
        this.value = value
    }

    override fun interpret(): String? {
        var isTrue: Boolean = true

        // Interpretation stops at the first failure, and no expressions means "true".
        this.expressions.forEach {
            if (isTrue) {
                isTrue = checkExpressionResult(it.interpret())
            }
        }

        this.setValue(value = isTrue.toString())

        return this.getValue()
    }
}
