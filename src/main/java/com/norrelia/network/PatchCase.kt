/*
 * Patches the local case record by uri; coroutineScope waits for the launched write before
 * returning.
 */
package com.norrelia.network

import com.norrelia.data.model.CaseItem
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun SyncDataWorker.patchCase(caseItem: CaseItem){
    coroutineScope {
        launch {
            databaseDao.patchLocalCase(caseItem.uri)
        }
    }
}
