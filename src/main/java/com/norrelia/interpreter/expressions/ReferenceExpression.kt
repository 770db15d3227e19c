/*
 * Value expression whose content is looked up once, at construction, in ItemsCache; later cache
 * changes are not seen unless setValue is called.
 */
package com.norrelia.interpreter.expressions

import com.norrelia.interpreter.ItemsCache
import java.util.Locale

/**
 * Takes its value from the cached item whose key is the lowercased identifier
 */
class ReferenceExpression(
    val identifier: String
): ValueExpression() {

    companion object {
        const val NAME: String = "Reference"
    }

    override var name: String = NAME

    private var value: String? = null

    /**
     * Locale.ENGLISH keeps lowercasing independent of the default locale; a missing key leaves the
     * value null.
     */
    init {
        this.setValue(
            value = ItemsCache.itemsHashMap[identifier.lowercase(Locale.ENGLISH)]
        )
    }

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
