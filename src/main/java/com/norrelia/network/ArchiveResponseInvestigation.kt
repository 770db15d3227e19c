package com.norrelia.network

import com.norrelia.data.model.Response
import com.norrelia.network.archive.models.PostArchive
import com.norrelia.network.archive.models.ResponseIdentifier

/**
 * Archives (or restores, with status "active") one investigation's responses in a single request.
 * Responses from other investigations are skipped; with no match, an empty list is still sent.
 */
suspend fun archiveResponseInvestigation(
    responses: ArrayList<Response>,
    investigation: String,
    syncDataWorker: SyncDataWorker,
    archiveStatus: String
): Resource<Void> {
    val responseIdentifiers = arrayListOf<ResponseIdentifier>()
    responses.forEach { response: Response ->
        if (response.investigation == investigation) {
            responseIdentifiers.add(
                ResponseIdentifier(
                    response.identifier,
                    response.revisionIdentifier
                )
            )
        }
    }
    // Only the responses field is set, so the request carries no cases.
    return syncDataWorker.archiveRepo.archiveItems(
        investigationIdentifier = investigation,
        postArchive = PostArchive(
            responses = responseIdentifiers,
            status = archiveStatus
        )
    )
}
