package com.norrelia.network

import com.norrelia.data.model.CaseItem
import com.norrelia.network.archive.PostDelete
import com.norrelia.network.archive.models.ResponseIdentifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class SyncDataWorker {

    suspend fun checkIfDataNeedToBeSynced() {
        // Case sync runs to completion before response sync starts, because the two withContext
        // calls are awaited one after the other.
        withContext(Dispatchers.IO) { caseRelated() }
        withContext(Dispatchers.IO) { responseRelated()}
    }

    private suspend fun localCases() = databaseDao.getLocalCases()

    private suspend fun localEditedCases() = databaseDao.getEditedLocalCases()

    private suspend fun lockedCases() = archiveDao.getLocalLockedCases()


    private suspend fun unLockedCases() = archiveDao.getUnLocalLockedCases()

    /**
     * Sends one delete request per investigation, in parallel, carrying the cases that belong to it.
     */
   private suspend fun deleteCases(
        investigationList: ArrayList<String>,
        caseItems: ArrayList<CaseItem>
    ) = coroutineScope {

        // awaitAll throws on the first failed request and cancels the ones still running. An empty
        // investigation list sends nothing.
        investigationList.map { investigations ->
            async {
                val ids = arrayListOf<ResponseIdentifier>()
                // Cases whose investigation is not in the list are never sent.
                caseItems.forEach { item ->
                    if (item.investigation == investigations)
                        ids.add(ResponseIdentifier(item.uri, item.revisionIdentifier))
                }
                // An investigation with no matching cases still gets a request, with an empty case
                // list.
                archiveRepo.deleteItems(investigations, PostDelete().apply { cases = ids })
            }
        }.awaitAll()
    }

}
