/*
 * Process-wide store of survey items and of item values keyed by lowercase name.
 */
package com.norrelia.interpreter

import com.norrelia.data.model.SurveyUiItem
import java.util.Locale

object ItemsCache {
    var itemsHashMap: Map<String, String> = mutableMapOf()
    var itemList = mutableListOf<SurveyUiItem>()

    fun updateItems(items: HashMap<String, String>?) {
        // Null or empty input keeps the previous map.
        if (!items.isNullOrEmpty()) {
            itemsHashMap = items.mapKeys { (k) -> k.lowercase(Locale.ENGLISH) }.toMutableMap()
        }
    }
}
