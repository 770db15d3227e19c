/*
 * Archives, locks and deletes the survey responses and cases of an investigation, keeping a remote
 * source and a local DAO in step. Each mutating method first gathers the response and case
 * identifiers of its request into one list. Remote-backed methods call the remote source and
 * change local rows only when the result status is SUCCESS. Local-only methods write flags
 * straight away, with a LOCAL_ sync state where one is passed. All DAO and remote calls run on
 * Dispatchers.IO, and the read methods either merge archived rows into one sorted list or hand
 * back DAO LiveData.
 */
package com.norrelia.repository

import androidx.lifecycle.LiveData
import com.norrelia.data.dao.ArchiveDao
import com.norrelia.data.model.CaseItem
import com.norrelia.data.model.ResponseAndCase
import com.norrelia.network.Resource
import com.norrelia.network.archive.ArchiveRemoteSource
import com.norrelia.network.archive.PostDelete
import com.norrelia.network.archive.models.PostArchive
import com.norrelia.ui.response.model.SurveyResponses
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The remote source stays private, while the DAO is a public val, so callers can also query it
 * directly.
 */
class ArchiveRepository(private val remoteSource: ArchiveRemoteSource, val localSource: ArchiveDao) {

    suspend fun archiveItems(investigationIdentifier: String, postArchive: PostArchive): Resource<Void> {
        val identifiers = arrayListOf<String>()
        // The map result is discarded and is used only for its side effect. Response identifiers
        // come first, then case identifiers, and the same combined list goes to every DAO update
        // below.
        postArchive.responses.map {
            identifiers.add(it.identifier)
        }
        postArchive.cases.map {
            identifiers.add(it.identifier)
        }
        // On any non-SUCCESS status the result is returned unchanged and no local row is touched.
        val result = withContext(Dispatchers.IO) {
            remoteSource.archiveItems(
                investigationIdentifier,
                postArchive
            )
        }
        if (result.status == Resource.Status.SUCCESS) {
            withContext(Dispatchers.IO) {
                // The case table takes an Int flag. It is 1 only when the status is exactly
                // "archive" and 0 for any other value. The response tables receive the raw status
                // string instead.
                localSource.updateArchiveCasesFlag(
                    if (postArchive.status == "archive") 1 else 0,
                    "SERVER_ARCHIVED",
                    System.currentTimeMillis(),
                    identifiers
                )
                localSource.updateArchiveResponseFlag(
                    postArchive.status,
                    "SERVER_ARCHIVED",
                    System.currentTimeMillis(),
                    identifiers
                )
                localSource.updateArchiveFlag(
                    postArchive.status,
                    "SERVER_ARCHIVED",
                    System.currentTimeMillis(),
                    identifiers
                )
            }
        }
        return result
    }

    /**
     * Needs no network and always returns 1. The sync state is "LOCAL_ARCHIVED" when the status is
     * "archive" and "LOCAL_ACTIVATED" for every other status.
     */
    suspend fun archiveLocalItems(
        postArchive: PostArchive
    ): Int {
        val identifiers = arrayListOf<String>()
        postArchive.responses.map {
            identifiers.add(it.identifier)
        }
        postArchive.cases.map {
            identifiers.add(it.identifier)
        }
        withContext(Dispatchers.IO) {
            localSource.updateArchiveCasesFlag(
                if (postArchive.status == "archive") 1 else 0,
                if (postArchive.status == "archive") "LOCAL_ARCHIVED" else "LOCAL_ACTIVATED",
                System.currentTimeMillis(),
                identifiers
            )
            localSource.updateArchiveResponseFlag(
                postArchive.status,
                if (postArchive.status == "archive") "LOCAL_ARCHIVED" else "LOCAL_ACTIVATED",
                System.currentTimeMillis(),
                identifiers
            )
            localSource.updateArchiveFlag(
                postArchive.status,
                if (postArchive.status == "archive") "LOCAL_ARCHIVED" else "LOCAL_ACTIVATED",
                System.currentTimeMillis(),
                identifiers
            )
        }
        return 1
    }

    suspend fun lockLocalItems(
        postArchive: PostArchive
    ): Int {
        val identifiers = arrayListOf<String>()
        postArchive.responses.map {
            identifiers.add(it.identifier)
        }
        postArchive.cases.map {
            identifiers.add(it.identifier)
        }
        withContext(Dispatchers.IO) {
            // lockedAt is computed once so all three tables get the same Date. Any status other
            // than "locked" passes null, which clears the lock time.
            val lockedAt = if (postArchive.status == "locked") Date() else null
            localSource.updateCasesLockFlag(
                lockedAt,
                if (postArchive.status == "locked") "LOCAL_LOCKED" else "LOCAL_UNLOCKED",
                System.currentTimeMillis(),
                identifiers
            )
            localSource.updateCaseResponseLockFlag(
                lockedAt,
                if (postArchive.status == "locked") "LOCAL_LOCKED" else "LOCAL_UNLOCKED",
                System.currentTimeMillis(),
                identifiers
            )
            localSource.updateResponsesLockFlag(
                lockedAt,
                if (postArchive.status == "locked") "LOCAL_LOCKED" else "LOCAL_UNLOCKED",
                System.currentTimeMillis(),
                identifiers
            )
        }
        return 1
    }


    /**
     * Returns 1 whether or not the remote call succeeds. The local lock flags change only after a
     * SUCCESS result, and they receive a sync-state argument that differs from the LOCAL_LOCKED
     * and LOCAL_UNLOCKED values used by lockLocalItems.
     */
    suspend fun lockItems(investigationIdentifier: String, postArchive: PostArchive): Int {
        val identifiers = arrayListOf<String>()
        postArchive.responses.map {
            identifiers.add(it.identifier)
        }
        postArchive.cases.map {
            identifiers.add(it.identifier)
        }
        val result = withContext(Dispatchers.IO) {
            remoteSource.lockItems(
                investigationIdentifier,
                postArchive
            )
        }
        if (result.status == Resource.Status.SUCCESS) {
            val lockedAt = if (postArchive.status == "locked") Date() else null
            withContext(Dispatchers.IO) {
                localSource.updateCasesLockFlag(
                    lockedAt,
                    "",
                    System.currentTimeMillis(),
                    identifiers
                )
                localSource.updateCaseResponseLockFlag(
                    lockedAt,
                    "",
                    System.currentTimeMillis(),
                    identifiers
                )
                localSource.updateResponsesLockFlag(
                    lockedAt,
                    "",
                    System.currentTimeMillis(),
                    identifiers
                )

            }
        }
        return 1
    }

    suspend fun getArchiveData(
        investigationIdentifier: String
    ): ArrayList<ResponseAndCase> {
        // The two reads run one after the other, each in its own IO context.
        val responses = withContext(Dispatchers.IO) {
            localSource.getArchivedResponseData(
                investigationIdentifier
            )
        }
        val cases = withContext(Dispatchers.IO) {
            localSource.getArchivedCaseData(investigationIdentifier)
        }

        // Each row is wrapped with the other side left null, so every entry holds exactly one of
        // response or caseItem.
        var archives = ArrayList<ResponseAndCase>()
        responses.map {
            archives.add(ResponseAndCase(it, null))
        }
        cases.map {
            archives.add(ResponseAndCase(null, it))
        }

        // compareBy puts null keys before non-null ones. Entries holding only a response have a
        // null caseItem, so they all come before the cases and are ordered among themselves by
        // response creation. Cases follow, ordered by their own creation. For example, a response
        // created at 5 sorts ahead of a case created at 1.
        var archivesFinal = ArrayList(archives.sortedWith(compareBy(
            { it.caseItem?.creation },
            { it.response?.creation })
        ))
        return archivesFinal

    }

    /**
     * Not wrapped in withContext, because the DAO's LiveData is returned as is and observed by the
     * caller.
     */
    fun getArchivedResponseLiveData(
        investigationIdentifier: String
    ): LiveData<List<SurveyResponses>> {
        return localSource.getArchivedResponseLiveData(
            investigationIdentifier
        )
    }

    fun getArchivedCaseLiveData(
        investigationIdentifier: String
    ): LiveData<List<CaseItem>> {
        return localSource.getArchivedCaseLiveData(investigationIdentifier)
    }



    /**
     * Local rows are removed only after the remote delete reports SUCCESS. Responses are deleted
     * first, then cases, then case responses, all with the same combined identifier list.
     */
    suspend fun deleteItems(investigationIdentifier: String, postArchive: PostDelete): Resource<Void> {
        val identifiers = arrayListOf<String>()
        postArchive.responses.map {
            identifiers.add(it.identifier)
        }
        postArchive.cases.map {
            identifiers.add(it.identifier)
        }
        val result = withContext(Dispatchers.IO) {
            remoteSource.deleteItems(
                investigationIdentifier,
                postArchive
            )
        }
        if (result.status == Resource.Status.SUCCESS) {
            withContext(Dispatchers.IO) {
                localSource.deleteResponses(
                    identifiers
                )
                localSource.deleteCases(
                    identifiers
                )
                localSource.deleteCaseResponses(
                    identifiers
                )
            }
        }
        return result
    }

    /**
     * Changes delete flags instead of removing rows and always returns 1.
     */
    suspend fun deleteLocalItems(
        postArchive: PostDelete
    ): Int {
        val identifiers = arrayListOf<String>()
        postArchive.responses.map {
            identifiers.add(it.identifier)
        }
        postArchive.cases.map {
            identifiers.add(it.identifier)
        }
        withContext(Dispatchers.IO) {
            localSource.changeCaseDeleteFlag(
                identifiers
            )
            localSource.changeCaseResponseDeleteFlag(
                identifiers
            )
        }
        // This second IO block starts only after the first one finishes, so response flags change
        // after the case and case-response flags.
        withContext(Dispatchers.IO) {

            localSource.changeResponseDeleteFlag(
                identifiers
            )

        }
        return 1
    }

}
