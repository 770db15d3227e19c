/*
 * Passes a new ArrayList copy of the cases to deleteCases.
 */
package com.norrelia.network

import com.norrelia.data.model.CaseItem

suspend fun SyncDataWorker.deleteDeletedCases(
    deletedCases: List<CaseItem>
) {
    deleteCases(ArrayList(deletedCases))
}
