/*
 * Calls setFilters on the saved view and then inserts it locally, so the stored copy includes
 * whatever setFilters changed.
 */
package com.norrelia.repository

import com.norrelia.data.model.SavedView

internal suspend fun SavedViewsRepository.getSavedViewInsert(it: SavedView) {
    it.setFilters()
    localSource.insertSavedView(it)
}
