/*
 * Returns the responses that archiveDao.getLocalLockedResponses yields, as a SyncDataWorker
 * extension.
 */
package com.norrelia.network

import com.norrelia.data.model.Response

internal suspend fun SyncDataWorker.lockedResponses(): List<Response> = archiveDao.getLocalLockedResponses()
