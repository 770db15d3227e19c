/*
 * Starts one archive request per investigation name, each scanning the full case list itself, and
 * suspends until all finish.
 */
package com.norrelia.network

import com.norrelia.data.model.CaseItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.archiveCasesByInvestigation(
    investigationList: ArrayList<String>,
    caseItems: ArrayList<CaseItem>,
    syncDataWorker: SyncDataWorker,
    status: String
): List<Resource<Void>> {
    // Results follow investigationList order; an empty list sends nothing, a duplicate name
    // repeats its request, and awaitAll rethrows the first failure.
    return investigationList.map { investigationName: String ->
        // archive each investigation's cases concurrently.
        async {
            return@async archiveCaseInvestigation(
                caseItems = caseItems,
                syncDataWorker = syncDataWorker,
                investigation = investigationName,
                status = status
            )
        }
    }.awaitAll()
}
