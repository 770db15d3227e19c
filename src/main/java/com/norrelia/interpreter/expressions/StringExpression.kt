/*
 * Value expression holding a literal string given at construction; interpret returns it unchanged,
 * and setValue can replace it.
 */
package com.norrelia.interpreter.expressions

class StringExpression(
    value: String?
): ValueExpression() {

    companion object {
        const val NAME: String = "String"
    }

    override var name: String = NAME

    private var value: String? = value

    override fun getValue(): String? {
        return this.value
    }

    override fun setValue(value: String?) {
        this.value = value
    }

    override fun interpret(): String? {
        return this.getValue()
    }
}
