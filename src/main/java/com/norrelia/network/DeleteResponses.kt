/*
 * Deletes responses through the archive. It groups them by investigation, sends one request per
 * investigation concurrently, and returns the results in investigation-list order.
 */
package com.norrelia.network

import com.norrelia.data.model.Response
import com.norrelia.network.archive.PostDelete
import com.norrelia.network.archive.models.ResponseIdentifier
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun SyncDataWorker.deleteResponses(investigationList: ArrayList<String>, responses: ArrayList<Response>): List<Resource<Void>> = coroutineScope {
    // Requests run concurrently; if any one throws, coroutineScope cancels the rest and rethrows.
    return@coroutineScope investigationList.map { investigation ->
        async {
            // Collect the responses that belong to this investigation
            val caseList = ArrayList<ResponseIdentifier>()
            // An investigation with no matching responses still sends a request with an empty
            // list.
            for (response in responses) {
                if (response.investigation == investigation) {
                    val item = ResponseIdentifier(response.identifier, response.revisionIdentifier)
                    caseList.add(item)
                }
            }
            val postBody = PostDelete()
            postBody.responses = caseList
            archiveRepo.deleteItems(investigation, postBody)
        }
    }.awaitAll()
}
