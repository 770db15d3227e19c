/*
 * Copies the responses into an ArrayList and passes them to deleteResponses.
 */
package com.norrelia.network

import com.norrelia.data.model.Response

internal suspend fun SyncDataWorker.deleteResponseList(responses: List<Response>) { deleteResponses(ArrayList(responses)) }
