/*
 * Replaces a stored saved view's identifier with the identifier of the second view given, using
 * the first view's identifier to find the row.
 */
package com.norrelia.repository

import com.norrelia.data.model.SavedView

internal suspend fun SavedViewsRepository.createSavedViewIdUpdate(
    savedView: SavedView, it: SavedView
) {
    localSource.updateSavedViewId(savedView.identifier, it.identifier)
}
