/*
 * Returns archiveDao.getLocalActivatedCases() as is, with no copying or filtering.
 */
package com.norrelia.network

import com.norrelia.data.model.CaseItem

fun SyncDataWorker.loadActivatedCases(): List<CaseItem> {
    return archiveDao.getLocalActivatedCases()
}
