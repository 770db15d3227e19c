package com.norrelia.network

import com.norrelia.data.model.CaseItem

// patches a single case through the sync worker; the result is discarded.
suspend fun patchCaseItem(
    syncDataWorker: SyncDataWorker,
    caseItem: CaseItem
) {
    // The return value of patchCase is dropped, so callers cannot see the outcome.
    syncDataWorker.patchCase(caseItem)
}
