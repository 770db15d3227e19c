/*
 * Returns the responses that databaseDao.getLocalResponsesToBeInserted yields, as a SyncDataWorker
 * extension.
 */
package com.norrelia.network

import com.norrelia.data.model.Response

internal suspend fun SyncDataWorker.responsesToBeInserted(): List<Response> = databaseDao.getLocalResponsesToBeInserted()
