/*
 * Deletes, in one local call, every stored saved view whose identifier is in the list.
 */
package com.norrelia.repository

private suspend fun SavedViewsRepository.getSavedViewsDelete(toBeDeleted: ArrayList<String>) {
    localSource.deleteSavedViews(toBeDeleted)
}
