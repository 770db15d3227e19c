/*
 * Invoking the object hands the held saved view to the local source's update call and returns
 * nothing.
 */
package com.norrelia.repository

import com.norrelia.data.model.SavedView

class UpdateSavedViewLambda(
    private val repository: SavedViewsRepository,
    private val savedView: SavedView
) {

    suspend operator fun invoke() {
        repository.localSource.updateSavedView(savedView)
    }
}
