/*
 * Asks appRepo for investigation cases using only the first case's investigation.
 */
package com.norrelia.network

import com.norrelia.data.model.CaseItem

suspend fun SyncDataWorker.fetchInvestigationCases(
    localCases: List<CaseItem>
) {
    // An empty list makes no request.
    if (localCases.isNotEmpty()) {
        appRepo.getInvestigationCases(localCases[0].investigation)
    }
}
