package com.norrelia.interpreter.effects

/**
 * Valid effect class carries a message
 */
class ValidEffect(): Effect(), MessageEffect {

    companion object {
        const val NAME: String = "Valid"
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

        // Short-circuits: once isTrue is false, remaining expressions are not interpreted. An
        // empty list gives "true".
        this.expressions.forEach {
            if (isTrue) {
                isTrue = checkExpressionResult(it.interpret())
            }
        }

        this.setValue(value = isTrue.toString())

        return this.getValue()
    }
}
