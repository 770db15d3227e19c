/*
 * Syncs investigations, surveys, cases, responses, files and billing between RemoteDataSource and
 * the local database, and passes local reads and writes straight through to DatabaseDataSource or
 * its DAO. Each sync method fetches on Dispatchers.IO and returns the fetched Resource unchanged
 * when its status is not SUCCESS. Otherwise it rewrites fields on the remote models in place
 * (identifiers taken from URIs, absolute avatar URLs, the owning investigation), deletes local
 * rows the server no longer lists, and merges in local state that has not reached the server. It
 * then upserts the result and returns the same Resource object, so callers see the edited models.
 * Investigation response syncing also stores each response's items and fetches the file blobs
 * their values reference.
 */
package com.norrelia.repository

import com.norrelia.App
import com.norrelia.R
import com.norrelia.data.DatabaseTypeConverter
import com.norrelia.data.model.CaseItem
import com.norrelia.data.model.DbAvatar
import com.norrelia.data.model.FormFile
import com.norrelia.data.model.Investigation
import com.norrelia.data.model.ReminderNotification
import com.norrelia.data.model.Response
import com.norrelia.data.model.ResponseItem
import com.norrelia.data.model.Survey
import com.norrelia.data.model.SurveyReminderResponseCount
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.datasource.DatabaseDataSource
import com.norrelia.datasource.RemoteDataSource
import com.norrelia.network.Resource
import com.norrelia.network.Resource.Status.SUCCESS
import com.norrelia.network.models.InvestigationBilling
import com.norrelia.network.models.NetworkCases
import com.norrelia.network.models.NetworkInvestigation
import com.norrelia.network.models.NetworkInvestigationResponse
import com.norrelia.network.models.NetworkParticularSurvey
import com.norrelia.network.models.NetworkSurvey
import com.norrelia.utils.GeneralUtils
import com.norrelia.utils.GeneralUtils.getSplitString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * @Role: It exposes Resource<? : Network> objects and the locally stored data.
 *
 * @Members: [DatabaseDataSource] and [RemoteDataSource]
 */

@Suppress("UNUSED")
class AppRepository(
    private val databaseRepo: DatabaseDataSource,
    private val dataSource: RemoteDataSource
) {

    fun getUser() = databaseRepo.getUser()

    // Investigations
    fun getInvestigationLocalList() = databaseRepo.getInvestigationList()

    /**
     * On SUCCESS with data, each investigation gets its identifier from getSplitString(uri, "/",
     * 1) and an absolute avatar URL. The selected investigation is cleared if the server no longer
     * lists it, and the list is then upserted.
     */
    suspend fun getInvestigationList(): Resource<NetworkInvestigation> {
        val networkAllInvestigation = withContext(Dispatchers.IO) {
            networkInvestigation()
        }
        if (networkAllInvestigation.status != SUCCESS) return networkAllInvestigation

        // A SUCCESS without data is returned as is, and no local state is touched.
        val data = networkAllInvestigation.data ?: return networkAllInvestigation
        val remoteInvestigation = data.investigations

        remoteInvestigation.forEach {
            it.identifier = getSplitString(it.uri, "/", 1)
            // Avatars of one character or less are left alone. A longer one such as "/media/a.png"
            // loses its first character and gets server_url in front, giving server_url +
            // "media/a.png".
            if (it.avatar.length > 1) {
                it.avatar = "${App.resource.getString(R.string.server_url)}${it.avatar.substring(1)}"
            }
        }
        val remoteIdentifiers = remoteInvestigation.map { it.identifier }

        // An empty server list clears the stored selection here, before the per-identifier check
        // below runs.
        if (remoteIdentifiers.isEmpty()) {
            databaseRepo.prefs.clearSelectedInvestigation()
        }

        // The selection check runs before the upsert, and both steps run on the IO dispatcher.
        withContext(Dispatchers.IO) { clearSelectedIdentifiers(remoteIdentifiers) }
        withContext(Dispatchers.IO) { investigationListSuccess(remoteInvestigation) }

        return networkAllInvestigation
    }


    // Investigation surveys
    fun getInvestigationSurveyList(investigationIdentifier: String) = databaseRepo.getInvestigationSurveyList(investigationIdentifier)

    /**
     * On SUCCESS, local surveys of this investigation that the server no longer lists are deleted,
     * and the remote surveys are tagged with the investigation and upserted.
     */
    suspend fun getInvestigationSurveys(investigationIdentifier: String): Resource<NetworkSurvey> {
        val surveyResp = withContext(Dispatchers.IO) {
            networkSurvey(investigationIdentifier)
        }

        if (surveyResp.status != SUCCESS) return surveyResp

        // A SUCCESS whose data or surveys are null throws NullPointerException here.
        val surveys = surveyResp.data?.surveys!!
        val remoteIdentifiers = surveys.map { it.uri }

        // Deletion runs before the upsert, so the step only removes surveys that are absent from
        // the fresh list.
        withContext(Dispatchers.IO) {
            storeSurveyUris(
                remoteIdentifiers,
                investigationIdentifier
            )
        }

        // The tag lets the investigation-scoped local queries find these surveys after the upsert.
        surveys.forEach { it.investigation = investigationIdentifier }

        withContext(Dispatchers.IO) { surveysSuccess(surveys) }

        return surveyResp
    }

    /**
     * Besides returning the network result, networkParticularSurvey stores the survey's items with
     * their order as a side effect.
     */
    suspend fun getSurveyBySurveyIdentifier(surveyIdentifier: String): Resource<NetworkParticularSurvey> {
        return withContext(Dispatchers.IO) {
            networkParticularSurvey(
                surveyIdentifier
            )
        }
    }

    fun getSurveyUiItems(surveyIdentifier: String): List<SurveyUiItem> = databaseRepo.getSurveyUiItems(surveyIdentifier)


    // Investigation cases
    fun getInvestigationCasesList(investigationIdentifier: String) = databaseRepo.getInvestigationCasesList(investigationIdentifier)

    /**
     * On SUCCESS, each remote case gets a shortened uri, its investigation and an absolute creator
     * avatar. Local state is merged into it, server-inserted cases that are no longer listed are
     * deleted, and the rest are upserted.
     */
    suspend fun getInvestigationCases(investigationIdentifier: String): Resource<NetworkCases> {
        val networkCases = withContext(Dispatchers.IO) { networkCases(investigationIdentifier) }
        if (networkCases.status != SUCCESS) return networkCases

        // A SUCCESS whose data or cases are null throws NullPointerException here.
        val cases = networkCases.data?.cases!!
        cases.forEach {
            // The uri is shortened the same way as investigation identifiers, so it can be
            // compared with the uri of the stored local cases.
            it.uri = getSplitString(it.uri, "/", 1)
            it.investigation = investigationIdentifier
            if (it.creatorAvatar.length > 1)
                it.creatorAvatar = "${App.resource.getString(R.string.server_url)}${it.creatorAvatar.substring(1)}"
        }

        // Local cases are read after the fetch, so edits saved while the request was running are
        // included in the merge.
        val localCases = withContext(Dispatchers.IO) { localCases(investigationIdentifier) }
        // For each local case the remote list is walked in order, and return@loop leaves only that
        // walk. The remote case with the same uri gets this local case's localUri.
        localCases.forEach { localItem ->
            run loop@{
                cases.forEach { remoteItem ->
                    if (remoteItem.uri != localItem.uri) return@forEach
                    // localUri is copied on every uri match, whether or not the local case is
                    // synced.
                    remoteItem.localUri = localItem.localUri
                    // A local case with unsynced edits gives its label and flag to the remote
                    // case with the same uri and stops the walk there.
                    if (!localItem.updatedOnServer) {
                        remoteItem.label = localItem.label
                        remoteItem.updatedOnServer = localItem.updatedOnServer
                        return@loop
                    } else if (remoteItem.uri == localItem.uri) {
                        // For a synced local case, deletion, archive and hidden state are copied
                        // only when the revisions differ. With equal revisions the remote values
                        // stand and the walk goes on.
                        if (remoteItem.revisionIdentifier != localItem.revisionIdentifier) {
                            remoteItem.isDeleted = localItem.isDeleted
                            remoteItem.localArchiveStatus = localItem.localArchiveStatus
                            remoteItem.hidden = localItem.hidden
                            return@loop
                        }

                    }
                }
            }
        }

        // These are the shortened uris, which are the same form the stored cases use.
        val remoteIdentifiers = cases.map { it.uri }
        // storeCaseUris removes only cases marked insertedOnServer, so a case created locally and
        // never uploaded survives even though the server does not list it.
        withContext(Dispatchers.IO) { storeCaseUris(investigationIdentifier, remoteIdentifiers) }

        withContext(Dispatchers.IO) { casesSuccess(cases) }

        return networkCases
    }

    fun getCasesList(investigationIdentifier: String) = databaseRepo.getCasesList(investigationIdentifier)

    fun getSearchedCasesList(investigationIdentifier: String, searchText: String) = databaseRepo.getSearchedCasesList(investigationIdentifier, searchText)

    suspend fun getAllSurveys() = databaseRepo.databaseDao.getAllSurveys()

    /**
     * Throws NullPointerException when no survey has the given hex identifier.
     */
    suspend fun getSurvey(surveyHex: String) = databaseRepo.databaseDao.getSurvey(surveyHex)!!

    suspend fun getInvestigation(investigationIdentifier: String) = databaseRepo.databaseDao.getSimpleInvestigation(investigationIdentifier)

    suspend fun saveLocalResponse(
        investigationIdentifier: String,
        surveyIdentifier: String,
        localResponseIdentifier: String,
        localIdentifier: String,
        surveyUiItemList: List<SurveyUiItem>
    ) = databaseRepo.saveLocalResponse(
        investigationIdentifier,
        surveyIdentifier,
        localResponseIdentifier,
        localIdentifier,
        surveyUiItemList
    )

    suspend fun updateLocalResponse(
        responseIdentifier: String,
        caseIdentifier: String,
        surveyUiItemList: List<SurveyUiItem>
    ) = databaseRepo.updateLocalResponse(responseIdentifier, caseIdentifier, surveyUiItemList)

    suspend fun getSurveyResponse(surveyHex: String, time: Long, userId: String) = databaseRepo.databaseDao.getSurveyResponse(surveyHex, time, userId)

    fun storeImage(dbAvatar: DbAvatar) {
        databaseRepo.databaseDao.insertByteArrayImage(dbAvatar)
    }

    fun getAvatars() = databaseRepo.databaseDao.avatars

    fun insertNotificationReminder(notification: ReminderNotification) = databaseRepo.databaseDao.insertNotificationReminder(notification)

    suspend fun saveLocalCase(caseLabel: String, investigationIdentifier: String) = databaseRepo.saveLocalCase(caseLabel, investigationIdentifier)

    /**
     * Marking the case as not updated on server makes the next getInvestigationCases keep its
     * label instead of the server's. A DAO result of -1 or lower becomes 0; for example -1 returns
     * 0 and 1 returns 1.
     */
    suspend fun patchLocalCase(caseItem: CaseItem): Int {
        caseItem.updatedOnServer = false
        val localDbUpdateResponse = withContext(Dispatchers.IO) { updateSuccess(caseItem) }
        return if (localDbUpdateResponse > -1) localDbUpdateResponse else 0
    }

    suspend fun getCasesCount(investigationIdentifier: String) = databaseRepo.databaseDao.getCasesCount(investigationIdentifier)

    suspend fun getResponsesCount(investigationIdentifier: String) = databaseRepo.databaseDao.getResponsesCount(investigationIdentifier)


    // Investigation responses
    fun getInvestigationResponsesList(investigationIdentifier: String) = databaseRepo.getInvestigationResponsesList(investigationIdentifier)


    /**
     * On SUCCESS with data, responses that were synced before the request and are missing from the
     * answer are deleted. Each remote response is merged with its local row and has its items and
     * files stored, and then all responses are upserted.
     */
    suspend fun getInvestigationResponses(investigationIdentifier: String): Resource<NetworkInvestigationResponse> {
        // read before the request: a response synced while it is answered is not in the answer, and stays
        val synced = withContext(Dispatchers.IO) { oldResponses() }
        val remoteInvestigationResponse = withContext(Dispatchers.IO) { networkInvestigationResponse(investigationIdentifier) }

        if (remoteInvestigationResponse.status != SUCCESS) return remoteInvestigationResponse

        val remoteInvestigationResponseData = remoteInvestigationResponse.data ?: return remoteInvestigationResponse

        val responses = remoteInvestigationResponseData.responses

        val remoteIdentifiers = responses.map { it.identifier }

        // A second read, taken after the request, supplies the local state used in the merge
        // below. The deletion step uses the earlier snapshot instead.
        val localResponses = withContext(Dispatchers.IO) { oldResponses() }

        // A response with a non-blank localIdentifier is linked to a locally created record, and
        // that link is copied to the remote model further down.
        val localOnly = localResponses.filter { it.localIdentifier.isNotBlank() }

        Timber.e("Response diff: $remoteIdentifiers")
        withContext(Dispatchers.IO) { storeInvestigationResponses(remoteIdentifiers, investigationIdentifier, synced) }

        // check for data change
        responses.forEach { remoteResponse ->
            remoteResponse.investigation = investigationIdentifier
            // An empty avatar makes substring(1) throw. The exception is printed and the avatar
            // keeps its server value.
            try {
                remoteResponse.avatar = "${App.resource.getString(R.string.server_url)}${remoteResponse.avatar.substring(1)}"
            } catch (e: Exception) {
                e.printStackTrace()
            }

            run loop@{
                localResponses.forEach { localResponse ->
                    when (remoteResponse.insertedOnServer && remoteResponse.updatedOnServer) {
                        // A remote response flagged as both inserted and updated on server takes
                        // only its deletion and archive state from the local row with the same
                        // identifier.
                        true -> {
                            if (remoteResponse.identifier == localResponse.identifier) {
                                remoteResponse.isDeleted = localResponse.isDeleted
                                remoteResponse.localArchiveStatus = localResponse.localArchiveStatus
                                return@loop
                            }
                        }
                        else -> {
                            // A local response with a different identifier is skipped and the walk
                            // moves on to the next one.
                            if (remoteResponse.identifier != localResponse.identifier) return@forEach
                            // Otherwise the local response with the same identifier gives its items
                            // and sync flags, and the walk ends.
                            remoteResponse.items = localResponse.items
                            remoteResponse.insertedOnServer = localResponse.insertedOnServer
                            remoteResponse.updatedOnServer = localResponse.updatedOnServer
                            return@loop
                        }
                    }
                }
            }

            // store response items
            storeResponseItems(remoteResponse)
        }

        // Copying localIdentifier before the upsert keeps the link between the server record and
        // the locally created one.
        localOnly.forEach { localResponse ->
            responses.forEach { remoteResponse ->
                if (localResponse.identifier == remoteResponse.identifier) {
                    remoteResponse.localIdentifier = localResponse.localIdentifier
                }
            }
        }

        // The upsert runs after the merge, so it writes the merged items, flags and local links.
        withContext(Dispatchers.IO) { investigationResponsesSuccess(remoteInvestigationResponseData) }

        return remoteInvestigationResponse
    }

    // Case responses
    fun geCasesResponsesList(investigationIdentifier: String, caseItem: CaseItem) = databaseRepo.geCasesResponsesList(investigationIdentifier, caseItem)


    /**
     * Does the same flow as getInvestigationResponses, scoped to one case through the
     * case-responses endpoint and local query. Response items and files are not stored here.
     */
    suspend fun getCasesResponses(investigationIdentifier: String, caseIdentifier: String): Resource<NetworkInvestigationResponse> {
        val synced = withContext(Dispatchers.IO) { oldCaseResponses(caseIdentifier) } // as in getInvestigationResponses
        val remoteCasesResponse = withContext(Dispatchers.IO) { networkCasesResponses(investigationIdentifier, caseIdentifier) }

        if (remoteCasesResponse.status != SUCCESS) return remoteCasesResponse

        val remoteInvestigationResponseData = remoteCasesResponse.data ?: return remoteCasesResponse

        val responses = remoteInvestigationResponseData.responses

        val remoteIdentifiers = responses.map { it.identifier }

        val localResponses = withContext(Dispatchers.IO) { oldCaseResponses(caseIdentifier) }

        val localOnly = localResponses.filter { it.localIdentifier.isNotBlank() }


        // storeCaseResponses deletes only snapshot responses flagged both inserted and updated on
        // server. Unsynced local case responses stay even when the server omits them.
        withContext(Dispatchers.IO) { storeCaseResponses(remoteIdentifiers, investigationIdentifier, caseIdentifier, synced) }

        responses.forEach { remoteResponse ->
            remoteResponse.investigation = investigationIdentifier
            try {
                remoteResponse.avatar = "${App.resource.getString(R.string.server_url)}${remoteResponse.avatar.substring(1)}"
            } catch (e: Exception) {
                e.printStackTrace()
            }

            run loop@{
                localResponses.forEach { localResponse ->
                    when (remoteResponse.insertedOnServer && remoteResponse.updatedOnServer) {
                        // Fully synced remote responses take deletion and archive state from the
                        // local row with the same identifier, as in the investigation flow.
                        true -> {
                            if (remoteResponse.identifier == localResponse.identifier) {
                                remoteResponse.isDeleted = localResponse.isDeleted
                                remoteResponse.localArchiveStatus = localResponse.localArchiveStatus
                                return@loop
                            }
                        }
                        else -> {
                            remoteResponse.items = localResponse.items
                            remoteResponse.insertedOnServer = localResponse.insertedOnServer
                            remoteResponse.updatedOnServer = localResponse.updatedOnServer
                            return@loop
                        }
                    }
                }
            }
        }

        localOnly.forEach { localResponse ->
            responses.forEach { remoteResponse ->
                if (localResponse.identifier == remoteResponse.identifier) {
                    remoteResponse.localIdentifier = localResponse.localIdentifier
                }
            }
        }

        // The case responses are written with the same insertResponses call used for investigation
        // responses.
        withContext(Dispatchers.IO) { caseResponsesSuccess(remoteInvestigationResponseData) }

        return remoteCasesResponse
    }

    suspend fun insertOrUpdateRecurrenceCount(count: SurveyReminderResponseCount) = databaseRepo.databaseDao.insertOrUpdateRecurrenceCount(count)

    /**
     * Flattens the response's item map into ResponseItem rows and lets unsynced local values
     * override them. For each file-type item it fetches the referenced blobs and re-stores some
     * existing file rows, and it inserts the items last.
     */
    private suspend fun storeResponseItems(remoteResponse: Response) {
        val remainingRemoteItems =
            GeneralUtils.getResponseItems(remoteResponse.items ?: mapOf(), remoteResponse.identifier, remoteResponse.survey)

        val localResponse = withContext(Dispatchers.IO) { localResponse(remoteResponse) }
        // Local values win only when the stored response is not yet both inserted and updated on
        // server. Otherwise the server's item values are kept.
        if (localResponse != null && (!localResponse.updatedOnServer || !localResponse.insertedOnServer)) {
            (localResponse.items ?: mapOf()).entries.forEach { localItem ->
                run loop@{
                    remainingRemoteItems.forEach { remoteItem ->
                        if (remoteItem.itemIdentifier == localItem.key) {
                            // A null local value leaves the remote value in place, but the walk
                            // still ends at the matching item.
                            localItem.value?.let { localItemValue ->
                                remoteItem.value = localItemValue
                            }
                            return@loop
                        }
                    }
                }
            }
        }


        remainingRemoteItems.forEach { responseItem ->

            // Storing the files referenced by each question's value
            val surveyItem = withContext(Dispatchers.IO) { surveyItem(responseItem) } ?: return@forEach
            // A value that cannot be parsed as a string list yields no file ids, so no blob is
            // fetched for it.
            val fileList = try {
                DatabaseTypeConverter().fromStringListString(responseItem.value)
            } catch (e: Exception) {
                e.printStackTrace()
                ArrayList<String>()
            }
            // Blobs are fetched one at a time, and file() skips any blob already stored for this
            // response.
            for (file in fileList) withContext(Dispatchers.IO) { file(file, remoteResponse) }

            // Storing the item's files that its value no longer contains
            val downloads = withContext(Dispatchers.IO) { files(responseItem) }
            val remainingDownloads = ArrayList<FormFile>()
            // A file row is collected only when the value is not blank, the value does not contain
            // its remote id, and the row belongs to this response and survey item.
            downloads.forEach { item ->
                when {
                    responseItem.value.isBlank() -> {}
                    responseItem.value.contains(item.remoteIdentifier) -> {}
                    item.responseIdentifier == remoteResponse.identifier && responseItem.itemIdentifier == surveyItem.identifier -> {
                        remainingDownloads.add(item)
                    }
                }
            }
            // The collected rows are passed to insertFiles, with the same fields they were read
            // with.
            withContext(Dispatchers.IO) { storeFiles(remainingDownloads) }

        }
        // Items are inserted after their files have been handled, with local overrides already
        // applied.
        withContext(Dispatchers.IO) { itemSuccess(remainingRemoteItems) }
    }

    /**
     * On SUCCESS with data, the billing is tagged with the investigation and stored. Failures are
     * dropped, and the method returns nothing to the caller.
     */
    suspend fun getInvestigationBilling(investigationIdentifier: String) {
        val response = withContext(Dispatchers.IO) { networkBilling(investigationIdentifier) }
        if (response.status == SUCCESS) response.data?.let {
            it.identifier = investigationIdentifier
            withContext(Dispatchers.IO) { billingSuccess(it) }
        }
    }

    fun getLocalBilling(investigationIdentifier: String) = databaseRepo.databaseDao.getLocalBilling(investigationIdentifier)

    fun getLocalResponseWithoutObserving(responseIdentifier: String) = databaseRepo.databaseDao.getLocalResponseWithoutObserving(responseIdentifier)

    fun getSurveyRecurrenceCount(surveyIdentifier: String) = databaseRepo.databaseDao.getSurveyRecurrenceCount(surveyIdentifier)

    private fun networkInvestigation() = dataSource.getInvestigationList()

    private fun clearSelectedIdentifiers(remoteIdentifiers: List<String>) {
        // the selected investigation is kept only while the server still lists it
        if (databaseRepo.prefs.selectedInvestigation() !in remoteIdentifiers) databaseRepo.prefs.clearSelectedInvestigation()
    }

    /**
     * The list is copied into an ArrayList because that is the type the DAO upsert takes.
     */
    private fun investigationListSuccess(investigations: List<Investigation>) =
        databaseRepo.databaseDao.insertOrUpdateInvestigations(ArrayList(investigations))

    private fun networkSurvey(investigationIdentifier: String) = dataSource.getInvestigationSurveys(investigationIdentifier)

    /**
     * Surveys are matched by uri but deleted by hexIdentifier, and only within the given
     * investigation.
     */
    private suspend fun storeSurveyUris(remoteIdentifiers: List<String>, investigationIdentifier: String) {
        val dao = databaseRepo.databaseDao
        val gone = dao.getAllSurveys().filter { it.investigation == investigationIdentifier && it.uri !in remoteIdentifiers }
        dao.deleteSurveys(gone.map { it.hexIdentifier }, investigationIdentifier)
    }

    private fun surveysSuccess(surveys: List<Survey>) = databaseRepo.databaseDao.insertSurvey(surveys)

    /**
     * Runs on the caller's dispatcher, which is IO when it is reached from
     * getSurveyBySurveyIdentifier. The items are written to the database before the Resource is
     * returned.
     */
    private fun networkParticularSurvey(surveyIdentifier: String): Resource<NetworkParticularSurvey> {
        val resource = dataSource.getParticularSurvey(surveyIdentifier)
        // the survey's items are stored in the server's order
        resource.data?.items?.let { items ->
            items.forEachIndexed { index, item ->
                item.surveyIdentifier = surveyIdentifier
                // The order is the position in the server list, so the third item gets order 2.
                item.order = index
            }
            databaseRepo.databaseDao.insertSurveyUiItems(items)
        }
        return resource
    }

    private fun networkCases(investigationIdentifier: String) = dataSource.getInvestigationCases(investigationIdentifier)

    private fun localCases(investigationIdentifier: String) = databaseRepo.databaseDao.getInvestigationCases(investigationIdentifier)

    private fun storeCaseUris(investigationIdentifier: String, remoteIdentifiers: List<String>) {
        // cases already on the server that it no longer lists
        val gone = localCases(investigationIdentifier).filter { it.insertedOnServer && it.uri !in remoteIdentifiers }
        databaseRepo.databaseDao.deleteCases(gone.map { it.uri })
    }

    private fun casesSuccess(cases: List<CaseItem>) = databaseRepo.databaseDao.insertOrUpdateCases(ArrayList(cases))

    private fun updateSuccess(caseItem: CaseItem) = databaseRepo.databaseDao.updateLocalCase(caseItem)

    private fun networkInvestigationResponse(investigationIdentifier: String) =
        dataSource.getInvestigationResponses(investigationIdentifier)

    /**
     * getSyncedResponses takes no investigation argument, and the same call feeds both the
     * deletion snapshot and the merge.
     */
    private fun oldResponses() = databaseRepo.databaseDao.getSyncedResponses()

    private fun storeInvestigationResponses(remoteIdentifiers: List<String>, investigationIdentifier: String, synced: List<Response>) {
        // responses synced before the request that the server no longer lists
        val gone = synced.filter { it.identifier !in remoteIdentifiers }
        databaseRepo.databaseDao.deleteResponses(gone.map { it.identifier }, investigationIdentifier)
    }

    private fun investigationResponsesSuccess(data: NetworkInvestigationResponse) =
        databaseRepo.databaseDao.insertResponses(data.responses)

    private fun networkCasesResponses(investigationIdentifier: String, caseIdentifier: String) =
        dataSource.getCaseResponses(investigationIdentifier, caseIdentifier)

    private fun oldCaseResponses(caseIdentifier: String) = databaseRepo.databaseDao.getCaseResponses(caseIdentifier)

    /**
     * A response is deleted only if it is flagged both inserted and updated on server and is
     * missing from the server's list.
     */
    private fun storeCaseResponses(remoteIdentifiers: List<String>, investigationIdentifier: String, caseIdentifier: String, synced: List<Response>) {
        val gone = synced
            .filter { it.insertedOnServer && it.updatedOnServer && it.identifier !in remoteIdentifiers }
        databaseRepo.databaseDao.deleteCaseResponses(gone.map { it.identifier }, investigationIdentifier, caseIdentifier)
    }

    private fun caseResponsesSuccess(data: NetworkInvestigationResponse) = databaseRepo.databaseDao.insertResponses(data.responses)

    private fun localResponse(remoteResponse: Response) = databaseRepo.databaseDao.getResponse(remoteResponse.identifier)

    private fun surveyItem(item: ResponseItem) = databaseRepo.databaseDao.getSurveyFileTypeUiItem(item.itemIdentifier)

    private suspend fun file(blobId: String, response: Response) {
        // a blob already stored for the response is not fetched again
        if (databaseRepo.databaseDao.getFileWithRemoteId(blobId, response.identifier) != null) return
        // A failed blob fetch leaves data null, and nothing is stored for that id.
        val blob = dataSource.getBlob(blobId).data ?: return
        // The item identifier is the first item whose value contains the blob id, or "" if there
        // is none. Both response identifiers use the remote one, and the row is stored as a
        // finished, non-local upload.
        databaseRepo.databaseDao.insertFiles(listOf(FormFile(name = blob.name, contentType = blob.contentType,
            remoteIdentifier = blobId, responseIdentifier = response.identifier, localResponseIdentifier = response.identifier,
            surveyIdentifier = response.survey, itemIdentifier = response.items?.entries?.firstOrNull { it.value.contains(blobId) }?.key ?: "",
            uploaded = 100.0, uploadStatus = "UPLOADED", isLocalFile = false, hasThumbnail = blob.hasThumbnail)))
    }

    /**
     * Looks up files by both the item identifier and the response identifier of the given row.
     */
    private fun files(item: ResponseItem) =
        databaseRepo.databaseDao.getResponseAndSurveyFiles(item.itemIdentifier, item.responseIdentifier)

    private suspend fun storeFiles(files: List<FormFile>) = databaseRepo.databaseDao.insertFiles(files)

    /**
     * Writes the flattened rows built in storeResponseItems, after local values have replaced
     * remote ones.
     */
    private fun itemSuccess(items: List<ResponseItem>) = databaseRepo.databaseDao.insertResponsesItems(items)

    private fun networkBilling(investigationIdentifier: String) = dataSource.getInvestigationBilling(investigationIdentifier)

    /**
     * The billing must already carry the investigation identifier, which getInvestigationBilling
     * sets before calling this.
     */
    private fun billingSuccess(billing: InvestigationBilling) = databaseRepo.databaseDao.insertInvestigationBilling(billing)

}
