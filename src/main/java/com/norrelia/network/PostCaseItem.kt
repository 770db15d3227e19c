package com.norrelia.network

import com.norrelia.data.model.CaseItem

// posts a single case through the sync worker; the result is discarded.
suspend fun postCaseItem(
    syncDataWorker: SyncDataWorker,
    latestLocalCase: CaseItem,
) {
    syncDataWorker.postCase(latestLocalCase)
}
