/*
 * Base for leaf expressions that hold one nullable string, read and replaced through getValue and
 * setValue.
 */
package com.norrelia.interpreter.expressions

import com.norrelia.interpreter.Expression

abstract class ValueExpression(): Expression {

    abstract var name: String

    abstract fun getValue(): String?

    abstract fun setValue(value: String?)

    abstract override fun interpret(): String?

}
