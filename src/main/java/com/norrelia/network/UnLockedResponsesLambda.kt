/*
 * Exposes the worker's ArchiveDao query for locally unlocked responses as a suspend callable that
 * takes a CoroutineScope.
 */
package com.norrelia.network

import com.norrelia.data.model.Response
import kotlinx.coroutines.CoroutineScope

class UnLockedResponsesLambda(private val worker: SyncDataWorker) {
    suspend operator fun invoke(scope: CoroutineScope): List<Response> =
        worker.archiveDao.getLocalUnLockedResponses()
}
