/*
 * Runs patchCase on every edited case concurrently and waits for all of them to finish.
 */
package com.norrelia.network

import com.norrelia.data.model.CaseItem
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun SyncDataWorker.syncEditedCases(
    localEditedCases: List<CaseItem>
) = coroutineScope {
    // Inside coroutineScope, one failed patch cancels the rest and is rethrown.
    localEditedCases.map { caseItem ->
        async { patchCase(caseItem) }
    }.awaitAll()
}
