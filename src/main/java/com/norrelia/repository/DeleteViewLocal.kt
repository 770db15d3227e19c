/*
 * Removes the given saved view from local storage through the local source.
 */
package com.norrelia.repository

import com.norrelia.data.model.SavedView

private suspend fun SavedViewsRepository.deleteViewLocal(savedView: SavedView) {
    localSource.deleteSavedView(savedView)
}
