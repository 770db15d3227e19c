/*
 * Returns archiveDao.getSoftDeletedCases() as is, with no copying or filtering.
 */
package com.norrelia.network

import com.norrelia.data.model.CaseItem

fun SyncDataWorker.loadDeletedCases(): List<CaseItem> {
    return archiveDao.getSoftDeletedCases()
}
