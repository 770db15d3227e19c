/*
 * Fetches all saved views from the remote data source, wrapped in a Resource.
 */
package com.norrelia.repository

import com.norrelia.data.model.SavedView
import com.norrelia.network.Resource

private suspend fun SavedViewsRepository.getSavedViewsResource(): Resource<List<SavedView>> {
    return datasource.getSavedViews()
}
