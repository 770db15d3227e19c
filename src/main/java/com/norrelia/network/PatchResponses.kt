/*
 * Pushes local edits of responses that already exist on the server. Each response gets its own
 * concurrent coroutine, which reads its items and files from the database on the IO dispatcher,
 * uploads the files, and then sends the patch.
 */
package com.norrelia.network

import com.norrelia.ui.response.newform.AwsS3Manager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun SyncDataWorker.patchResponses() = coroutineScope {
    // Responses already on the server that have local changes
    val updateData =
        withContext(Dispatchers.IO) { databaseDao.localResponsesToBeUpdated }

    val patchResponsesJobs = updateData.map {
        async {
            val localResponsePatchItems =
                withContext(Dispatchers.IO) { databaseDao.getLocalResponseItems(it.identifier) }

            val responseFiles =
                withContext(Dispatchers.IO) { databaseDao.getResponseFiles(it.identifier) }

            // Within one response the upload finishes before patchResponse starts, so the patch is
            // only sent after this call returns.
            AwsS3Manager.uploadFiles(ArrayList(responseFiles))

            patchResponse(it, ArrayList(localResponsePatchItems))
        }
    }
    patchResponsesJobs.awaitAll()
}
