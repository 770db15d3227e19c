/*
 * Runs archiveResponseInvestigation once per investigation name in parallel inside the caller's
 * scope, handing every call the whole response list.
 */
package com.norrelia.network

import com.norrelia.data.model.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.archiveResponsesByInvestigation(
    investigationList: ArrayList<String>,
    responses: ArrayList<Response>,
    syncDataWorker: SyncDataWorker,
    archiveStatus: String
): List<Resource<Void>> {
    // Result i belongs to investigationList[i]; duplicates send repeated requests, an empty list
    // sends none, and any thrown failure surfaces through awaitAll.
    return investigationList.map { investigationName: String ->
        // archive each investigation's responses concurrently.
        async {
            return@async archiveResponseInvestigation(
                responses = responses,
                syncDataWorker = syncDataWorker,
                investigation = investigationName,
                archiveStatus = archiveStatus
            )
        }
    }.awaitAll()
}
