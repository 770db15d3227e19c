/*
 * Sends one archive request for a single investigation, listing the uri and revision of each of
 * its cases with the given status.
 */
package com.norrelia.network

import com.norrelia.data.model.CaseItem
import com.norrelia.network.archive.models.PostArchive
import com.norrelia.network.archive.models.ResponseIdentifier

suspend fun archiveCaseInvestigation(
    caseItems: ArrayList<CaseItem>,
    investigation: String,
    syncDataWorker: SyncDataWorker,
    status: String
): Resource<Void> {
    val responseIdentifiers = arrayListOf<ResponseIdentifier>()
    caseItems.forEach { case: CaseItem ->
        if (case.investigation == investigation) {
            responseIdentifiers.add(
                ResponseIdentifier(
                    case.uri,
                    case.revisionIdentifier
                )
            )
        }
    }
    return syncDataWorker.archiveRepo.archiveItems(
        investigationIdentifier = investigation,
        postArchive = PostArchive(
            cases = responseIdentifiers,
            status = status
        )
    )
}
