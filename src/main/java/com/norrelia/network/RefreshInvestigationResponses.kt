/*
 * Calls appRepo.getInvestigationResponses with the first response's investigation, and skips the
 * call when the list is empty.
 */
package com.norrelia.network

import com.norrelia.data.model.Response

internal suspend fun SyncDataWorker.refreshInvestigationResponses(data: List<Response>) {
    if (data.isNotEmpty()) {
        appRepo.getInvestigationResponses(data[0].investigation)
    }
}
