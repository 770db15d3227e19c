/*
 * Returns the responses that archiveDao.getLocalArchivedResponse yields, as a SyncDataWorker
 * extension.
 */
package com.norrelia.network

import com.norrelia.data.model.Response

internal suspend fun SyncDataWorker.archivedResponses(): List<Response> = archiveDao.getLocalArchivedResponse()
