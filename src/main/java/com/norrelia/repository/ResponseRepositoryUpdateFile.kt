package com.norrelia.repository

import com.norrelia.data.DatabaseTypeConverter
import com.norrelia.data.model.FormFile
import com.norrelia.network.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Pushes an uploaded file's remote identifier into matching list-valued response items. Does
 * nothing unless patch is true; a blob patch the server refuses is ignored.
 */
suspend fun ResponseRepository.updateFile(patch: Boolean, file: FormFile) {
    if (!patch) return
    val resource = withContext(Dispatchers.IO) { patchBlob(file) }
    when(resource.status) {
        Resource.Status.SUCCESS -> {
            // The local copy is saved only after the server accepts the patch, so a failed patch
            // leaves local state untouched.
            withContext(Dispatchers.IO) { saveFileLocally(file) }
            Timber.e("identifier: ${file.identifier}")
            val latest = withContext(Dispatchers.IO) { getLatestFile(file) }
            Timber.e("latestFile: $latest")
            latest?.let { latestFile ->
                val response = withContext(Dispatchers.IO) {
                    localDataSource.databaseDao.getResponse(latestFile.responseIdentifier)
                }
                Timber.e("response: $response")
                response?.let {
                    // Only responses already inserted and updated on the server are patched; an
                    // empty response identifier means the file is not yet attached to a response.
                    if (latestFile.responseIdentifier != "" && it.insertedOnServer && it.updatedOnServer) {
                        // add the uploaded file's remote identifier to the matching list-valued response items
                        val items = withContext(Dispatchers.IO) { localDataSource.databaseDao.getLocalResponseItems(response.identifier) }
                        // map is used only for its side effect: items are mutated in place and the
                        // mapped result is discarded.
                        items.map { item ->
                            if (item.itemIdentifier == latestFile.itemIdentifier &&
                                item.responseIdentifier == latestFile.responseIdentifier &&
                                item.value.contains("["))
                            {
                                val databaseConverter = DatabaseTypeConverter()
                                val list = databaseConverter.fromStringListString(item.value)
                                list.add(latestFile.remoteIdentifier)
                                // Rebuilds the JSON-style list by hand, e.g. ["a", "b"] plus "c"
                                // gives ["a", "b", "c"]; values are quoted but not escaped.
                                val newValue = StringBuilder("[")
                                list.mapIndexed { index, s ->
                                    if (index == (list.size-1))
                                        newValue.append("\"$s\"")
                                    else
                                        newValue.append("\"$s\", ")
                                }
                                newValue.append("]")
                                item.value = newValue.toString()
                                Timber.e("TAG updateFile: ${item.value}")
                            }
                        }
                        // Local items are written before the server patch, so the database holds
                        // the new value even if the patch fails; the response is then left to the
                        // next sync, which patches it with these items.
                        withContext(Dispatchers.IO) { localDataSource.databaseDao.editLocalResponseItem(items) }
                        if (remoteDataSource.patchResponse(response, ArrayList(items)).status != Resource.Status.SUCCESS)
                            withContext(Dispatchers.IO) { localDataSource.databaseDao.changeResponseUpdatedFlag(response.identifier, false) }
                    }
                }
            }
        }
        else -> { }
    }
}
