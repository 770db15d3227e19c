/*
 * Sets the lock status of cases through the archive. It builds one request per investigation from
 * the matching cases and sends all the requests concurrently.
 */
package com.norrelia.network

import com.norrelia.data.model.CaseItem
import com.norrelia.network.archive.models.PostArchive
import com.norrelia.network.archive.models.ResponseIdentifier
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun SyncDataWorker.lockCases(investigationList: ArrayList<String>, cases: ArrayList<CaseItem>, lockStatus: String): List<Int> = coroutineScope{
    return@coroutineScope investigationList.map{ investigation ->
        async {
            // Collect the cases that belong to this investigation
            val caseList = ArrayList<ResponseIdentifier>()
            for (item in cases) {
                if (item.investigation == investigation) {
                    // Cases are keyed by uri rather than an identifier field, paired with their
                    // revision.
                    val caseItem = ResponseIdentifier(item.uri, item.revisionIdentifier)
                    caseList.add(caseItem)
                }
            }
            val postBody = PostArchive()
            postBody.cases = caseList
            postBody.status = lockStatus
            // awaitAll returns these results in the same order as investigationList.
            archiveRepo.lockItems(investigation, postBody)
        }
    }.awaitAll()
}
