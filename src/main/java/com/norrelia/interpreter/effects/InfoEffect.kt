package com.norrelia.interpreter.effects

/**
 * Same evaluation as the other effects, but also carries a message through MessageEffect.
 */
class InfoEffect(): Effect(), MessageEffect {

    companion object {
        const val NAME: String = "Info"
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

        // Later expressions are skipped once one fails, and an empty list yields "true".
        this.expressions.forEach {
            if (isTrue) {
                isTrue = checkExpressionResult(it.interpret())
            }
        }

        this.setValue(value = isTrue.toString())

        return this.getValue()
    }
}
