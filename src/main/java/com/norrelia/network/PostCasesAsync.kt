/*
 * Posts every local case concurrently in the caller's scope and waits for all; each result is
 * Unit, so the list only marks completion.
 */
package com.norrelia.network

import com.norrelia.data.model.CaseItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.postCasesAsync(
    localCases: List<CaseItem>,
    syncDataWorker: SyncDataWorker
):
        List<Unit> {
    return localCases.map { caseItem ->
        async {
            return@async postCaseItem(syncDataWorker, caseItem)
        }
    }.awaitAll()
}
