/*
 * Returns archiveDao.getLocalArchivedCases() as is, with no copying or filtering.
 */
package com.norrelia.network

import com.norrelia.data.model.CaseItem

fun SyncDataWorker.loadArchivedCases(): List<CaseItem> {
    return archiveDao.getLocalArchivedCases()
}
