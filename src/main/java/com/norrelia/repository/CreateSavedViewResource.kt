/*
 * Sends a new saved view to the remote data source and returns its Resource result unchanged.
 */
package com.norrelia.repository

import com.norrelia.data.model.SavedView
import com.norrelia.network.Resource
import com.norrelia.network.models.PostSavedView

private suspend fun SavedViewsRepository.createSavedViewResource(
    postSavedView: PostSavedView
): Resource<SavedView> {
    return datasource.createSavedView(postSavedView)
}
