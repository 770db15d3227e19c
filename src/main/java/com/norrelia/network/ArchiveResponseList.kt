/*
 * Copies the responses into an ArrayList and passes them to archiveResponses with "archive".
 */
package com.norrelia.network

import com.norrelia.data.model.Response

internal suspend fun SyncDataWorker.archiveResponseList(responses: List<Response>) {
    archiveResponses(ArrayList(responses), "archive")
}
