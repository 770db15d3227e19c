/*
 * Sends the given responses, each in its own concurrent coroutine. Items and files are read on the
 * IO dispatcher, the files are uploaded first, and then the response is posted.
 */
package com.norrelia.network

import com.norrelia.data.model.Response
import com.norrelia.ui.response.newform.AwsS3Manager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun SyncDataWorker.uploadResponses(data: List<Response>) = coroutineScope {
    val responsesUploadJobs = data.map {
        async {
            val localResponseItems =
                withContext(Dispatchers.IO) {
                    databaseDao.getLocalResponseItems(it.identifier)
                }
            val responseFiles =
                withContext(Dispatchers.IO) { databaseDao.getResponseFiles(it.identifier) }

            AwsS3Manager.uploadFiles(ArrayList(responseFiles))

            postResponse(it, ArrayList(localResponseItems))
        }
    }
    // The jobs share this coroutineScope, so one failure cancels the rest and is rethrown here. An
    // empty list returns at once.
    responsesUploadJobs.awaitAll()
}
