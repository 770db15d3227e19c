/*
 * Asks the remote data source to delete a saved view and passes back its Resource, which carries
 * no body.
 */
package com.norrelia.repository

import com.norrelia.data.model.SavedView
import com.norrelia.network.Resource

private suspend fun SavedViewsRepository.deleteViewResource(savedView: SavedView): Resource<Void> {
    return datasource.deleteSavedView(savedView)
}
