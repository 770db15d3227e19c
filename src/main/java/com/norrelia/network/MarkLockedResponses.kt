/*
 * Copies the responses into an ArrayList and passes them to lockResponses with "locked".
 */
package com.norrelia.network

import com.norrelia.data.model.Response

internal suspend fun SyncDataWorker.markLockedResponses(responses: List<Response>) {
        lockResponses(ArrayList(responses), "locked")
}
