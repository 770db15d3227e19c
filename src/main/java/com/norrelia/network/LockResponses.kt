/*
 * Follows the same lock flow as for cases, but for responses. Each investigation's matching
 * responses, keyed by identifier and revision, are sent with the shared status in one concurrent
 * request.
 */
package com.norrelia.network

import com.norrelia.data.model.Response
import com.norrelia.network.archive.models.PostArchive
import com.norrelia.network.archive.models.ResponseIdentifier
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun SyncDataWorker.lockResponses(investigationList: ArrayList<String>, responses: ArrayList<Response>, lockStatus: String): List<Int> = coroutineScope{
    // If any request throws, coroutineScope cancels the others and rethrows, so no partial list is
    // returned.
    return@coroutineScope investigationList.map{ investigation ->
        async{
            // Collect the responses that belong to this investigation
            val caseList = ArrayList<ResponseIdentifier>()
            for (response in responses) {
                if (response.investigation == investigation) {
                    val item = ResponseIdentifier(response.identifier, response.revisionIdentifier)
                    caseList.add(item)
                }
            }
            val postBody = PostArchive()
            postBody.responses = caseList
            // The same status string is sent unchanged for every investigation.
            postBody.status = lockStatus
            archiveRepo.lockItems(investigation, postBody)
        }
    }.awaitAll()
}
