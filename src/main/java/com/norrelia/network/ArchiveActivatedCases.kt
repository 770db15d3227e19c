/*
 * Passes a new ArrayList copy of the cases to archiveCases with "active".
 */
package com.norrelia.network

import com.norrelia.data.model.CaseItem

suspend fun SyncDataWorker.archiveActivatedCases(
    activatedCases: List<CaseItem>
) {
    archiveCases(ArrayList(activatedCases), "active")
}
