/*
 * Exposes archive operations to the UI by passing each call, with its arguments unchanged, to the
 * injected ArchiveRepository, which does all the work. Remote calls take an investigation
 * identifier and return a Resource. Local calls return the repository's Int. The two getters
 * return LiveData the UI can observe. Suspend members must be called from a coroutine.
 */
package com.norrelia.ui.archive

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.norrelia.data.model.CaseItem
import com.norrelia.data.model.ResponseAndCase
import com.norrelia.network.Resource
import com.norrelia.network.archive.PostDelete
import com.norrelia.network.archive.models.PostArchive
import com.norrelia.repository.ArchiveRepository
import com.norrelia.ui.response.model.SurveyResponses

class ArchiveViewModel(private val repo: ArchiveRepository) : ViewModel() {

    suspend fun archiveItems(investigationIdentifier: String, postArchive: PostArchive): Resource<Void> =
        repo.archiveItems(investigationIdentifier, postArchive)

    suspend fun archiveLocalItems(postArchive: PostArchive): Int =
        repo.archiveLocalItems(postArchive)

    suspend fun getArchiveData(investigationIdentifier: String): ArrayList<ResponseAndCase> =
        repo.getArchiveData(investigationIdentifier)

    /**
     * Not suspending: the repository hands back LiveData at once, and the caller observes it
     * rather than awaiting a result.
     */
    fun getArchivedResponseLiveData(investigationIdentifier: String): LiveData<List<SurveyResponses>> =
        repo.getArchivedResponseLiveData(investigationIdentifier)

    fun getArchivedCaseLiveData(investigationIdentifier: String): LiveData<List<CaseItem>> =
        repo.getArchivedCaseLiveData(investigationIdentifier)

    suspend fun deleteItems(investigationIdentifier: String, postArchive: PostDelete): Resource<Void> =
        repo.deleteItems(investigationIdentifier, postArchive)

    suspend fun deleteLocalItems(postArchive: PostDelete): Int =
        repo.deleteLocalItems(postArchive)

    suspend fun lockLocalItems(postArchive: PostArchive): Int =
        repo.lockLocalItems(postArchive)
}
