/*
 * Passes a new ArrayList copy of the cases to archiveCases with "archive".
 */
package com.norrelia.network

import com.norrelia.data.model.CaseItem

suspend fun SyncDataWorker.archiveArchivedCases(
    archivedCases: List<CaseItem>
) {
    archiveCases(ArrayList(archivedCases), "archive")
}
