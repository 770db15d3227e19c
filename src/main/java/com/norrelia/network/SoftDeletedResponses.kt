/*
 * Returns the responses that archiveDao.getSoftDeletedResponses yields, as a SyncDataWorker
 * extension.
 */
package com.norrelia.network

import com.norrelia.data.model.Response

internal suspend fun SyncDataWorker.softDeletedResponses(): List<Response> = archiveDao.getSoftDeletedResponses()
