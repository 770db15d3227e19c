package com.norrelia.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

// Loads the pending responses on the IO dispatcher, then handles each one concurrently.
internal suspend fun CoroutineScope.updateResponses(context: SyncDataWorker): List<Unit> {
    // Loading is moved to the IO dispatcher; processing then runs on the caller's dispatcher.
    val updateData = withContext(Dispatchers.IO) {
        updateData(context)
    }
    // Each response gets its own async child; awaitAll fails if any child fails, and the result
    // keeps the input order.
    return updateData.map { response ->
        async {
            context.processResponse(response)
        }
    }.awaitAll()
}
