/*
 * Copies the responses into an ArrayList and passes them to lockResponses with "unlocked".
 */
package com.norrelia.network

import com.norrelia.data.model.Response

internal suspend fun SyncDataWorker.markUnlockedResponses(responses: List<Response>) {
    lockResponses(ArrayList(responses), "unlocked")
}
