/*
 * Fetches one saved view from the remote data source by its id, wrapped in a Resource.
 */
package com.norrelia.repository

import com.norrelia.data.model.SavedView
import com.norrelia.network.Resource

private suspend fun SavedViewsRepository.getSavedViewResource(viewId: String): Resource<SavedView> {
    return datasource.getSavedView(viewId)
}
