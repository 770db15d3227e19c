@file:JvmName("SurveyUiItemKt")

package com.norrelia.data.model

import com.norrelia.interpreter.Interpreter
import com.norrelia.interpreter.ItemsCache

/**
 * Apply effects to all items
 */
fun List<SurveyUiItem>.handleEffects(): List<SurveyUiItem> {
    // update the cache right away with the latest values
    val items = hashMapOf<String, String>().apply {
        // With duplicate identifiers, the later item's value wins in the cache.
        putAll(this@handleEffects.associate {
            it.identifier to it.value
        })
    }
    // The cache is refreshed before effects are computed, so every item is judged against current
    // values.
    ItemsCache.updateItems(items)

    // first pass: update items with their selected effects
    this.forEach {
        it.effects = Interpreter.getEffectsForItem(it)
    }

    // second pass: interpret the effects right away
    this.forEach {
        it.interpret()
    }

    return this
}
