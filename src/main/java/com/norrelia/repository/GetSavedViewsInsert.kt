/*
 * Writes a whole list of saved views to local storage in one call.
 */
package com.norrelia.repository

import com.norrelia.data.model.SavedView

private suspend fun SavedViewsRepository.getSavedViewsInsert(
    it: List<SavedView>
) {
    localSource.insertSavedViews(it)
}
