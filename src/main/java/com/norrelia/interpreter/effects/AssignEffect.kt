/*
 * Effect whose value is its expressions' results joined into one string.
 */
package com.norrelia.interpreter.effects

class AssignEffect : Effect() {
    companion object {
        const val NAME = "Assign"
    }

    override var name: String = NAME
    override var value: String? = null

    override fun interpret(): String? {
        var output = ""
        // Results "a", null and "b" give "ab", and no expressions give "".
        this.expressions.forEach { output += (it.interpret() ?: "") }

        value = output.toString()
        return value
    }
}
