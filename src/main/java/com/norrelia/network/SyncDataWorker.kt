/*
 * Runs a background sync that first pushes local case changes and then local response changes to
 * the server, using Koin to supply DAOs, repositories and the network client. doWork calls
 * checkIfDataNeedToBeSynced, which sets the two lateinit fields and then blocks on
 * syncDataFromServer. That method runs caseRelated to completion before responseRelated. Each of
 * those alternates between loading a list from a DAO and handing it to a push step, one after
 * another on the IO dispatcher. The helper methods below group items by investigation so that each
 * request covers one investigation.
 */
package com.norrelia.network

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.norrelia.data.dao.ArchiveDao
import com.norrelia.data.dao.DatabaseDao
import com.norrelia.data.model.CaseItem
import com.norrelia.data.model.Response
import com.norrelia.data.model.ResponseItem
import com.norrelia.datasource.RemoteDataSource
import com.norrelia.network.archive.PostDelete
import com.norrelia.network.archive.models.ResponseIdentifier
import com.norrelia.network.models.PostCase
import com.norrelia.network.models.runPatchCase
import com.norrelia.network.models.runPatchResponse
import com.norrelia.network.models.runPostCase
import com.norrelia.network.models.runPostResponse
import com.norrelia.repository.AppRepository
import com.norrelia.repository.ArchiveRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Runs as a WorkManager Worker, so doWork executes on a background thread. As a KoinComponent it
 * can resolve dependencies with get() and inject().
 */
class SyncDataWorker(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams), KoinComponent {
    /**
     * Assigned only in checkIfDataNeedToBeSynced; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var databaseDao: DatabaseDao
    internal lateinit var networkApi: NetworkApi
    /**
     * Resolved lazily by Koin on first access, so it is fetched during the sync and not when the
     * worker is built.
     */
    internal val archiveDao: ArchiveDao by inject()
    internal val archiveRepo: ArchiveRepository by inject()
    internal val appRepo: AppRepository by inject()
    /**
     * Reports failure when setting up the DAO or Retrofit client throws, or when the sync itself
     * throws.
     */
    override fun doWork(): Result {
        return try {
            checkIfDataNeedToBeSynced()
            // Callers read this message from the output Data under the WORK_RESULT key.
            val outputData: Data = Data.Builder()
                .putString(WORK_RESULT, "Jobs Finished")
                .build()
            Result.success(outputData)
        } catch (e: Exception) {
            // A failed run returns no output data, so WORK_RESULT is absent.
            Result.failure()
        }
    }

    private fun checkIfDataNeedToBeSynced() {
        // Both fields must be set before the sync below, because every sync step reads them.
        databaseDao = get()
        networkApi = get()
        // The sync runs on the worker thread; doWork waits for it before reporting a result
        runBlocking {
            syncDataFromServer()
        }
    }

    /**
     * Each step loads its list first and then pushes it, and withContext suspends until the step
     * finishes. The next load therefore sees the database as the previous push left it.
     */
    internal suspend fun caseRelated() {
        Timber.e("case related")
        val localList = withContext(Dispatchers.IO) {
            localCases()
        }
        withContext(Dispatchers.IO) {
            postCasesAsync(localList, this@SyncDataWorker)
        }
        val localEditedList = withContext(Dispatchers.IO) {
            localEditedCases()
        }
        withContext(Dispatchers.IO) {
            syncEditedCases(localEditedList)
        }
        val localLockedList = withContext(Dispatchers.IO) {
            lockedCases()
        }
        withContext(Dispatchers.IO) {
            lockLockedCases(localLockedList)
        }
        val localUnLockedList = withContext(Dispatchers.IO) {
            unLockedCases()
        }
        withContext(Dispatchers.IO) {
            lockUnLockedCases(localUnLockedList)
        }
        val localArchivedList = withContext(Dispatchers.IO) {
            loadArchivedCases()
        }
        withContext(Dispatchers.IO) {
            archiveArchivedCases(localArchivedList)
        }
        val localActivatedList = withContext(Dispatchers.IO) {
            loadActivatedCases()
        }
        withContext(Dispatchers.IO) {
            archiveActivatedCases(localActivatedList)
        }
        val localDeletedList = withContext(Dispatchers.IO) {
            loadDeletedCases()
        }
        withContext(Dispatchers.IO) {
            deleteDeletedCases(localDeletedList)
        }
        withContext(Dispatchers.IO) {
            // Receives the list loaded at the start of this method, before any posting or status
            // changes ran.
            fetchInvestigationCases(localList)
        }
    }

    /**
     * Follows the same load-then-push order as caseRelated, ending with a refresh that uses the
     * list loaded first.
     */
    internal suspend fun responseRelated() {
        Timber.e("response related")
        val localList = withContext(Dispatchers.IO) {
            responsesToBeInserted()
        }
        withContext(Dispatchers.IO) {
            uploadResponses(localList)
        }
        withContext(Dispatchers.IO) {
            patchResponses()
        }
        val localArchivedList = withContext(Dispatchers.IO) {
            archivedResponses()
        }
        withContext(Dispatchers.IO) {
            archiveResponseList(localArchivedList)
        }
        val localActivatedList = withContext(Dispatchers.IO) {
            databaseDao.getLocalActivatedResponses()
        }
        withContext(Dispatchers.IO) {
            // Activated responses go through this class's own archiveResponses with status
            // "active", which groups them by investigation.
            archiveResponses(ArrayList(localActivatedList), "active")
        }
        val localLockedList = withContext(Dispatchers.IO) {
            lockedResponses()
        }
        withContext(Dispatchers.IO) {
            markLockedResponses(localLockedList)
        }
        val localUnLockedList = withContext(Dispatchers.IO) {
            // Builds the lambda object with this worker and invokes it with the IO CoroutineScope
            // of this block as its argument.
            UnLockedResponsesLambda(this@SyncDataWorker)(this)
        }
        withContext(Dispatchers.IO) {
            markUnlockedResponses(localUnLockedList)
        }
        val localDeletedList = withContext(Dispatchers.IO) {
            softDeletedResponses()
        }
        withContext(Dispatchers.IO) {
            deleteResponseList(localDeletedList)
        }
        withContext(Dispatchers.IO) {
            refreshInvestigationResponses(localList)
        }
    }

    internal suspend fun postCase(caseItem: CaseItem) {
        // Builds prefixed paths: investigation "abc" and uri "42" give "investigation/abc" and
        // "case/42", plus the case label.
        val postCase = PostCase(
            "investigation/${caseItem.investigation}",
            "case/${caseItem.uri}",
            caseItem.label
        )
        withContext(Dispatchers.IO) {
            runPostCase(postCase, caseItem)
        }
    }

    internal suspend fun patchCase(caseItem: CaseItem) {
        withContext(Dispatchers.IO) {
            runPatchCase(caseItem)
        }
    }

    internal suspend fun postResponse(
        response: Response,
        surveyUiItemList: ArrayList<ResponseItem>
    ) {
        // Item identifiers become keys, so if two items share an identifier, the later value
        // overwrites the earlier one.
        val map = HashMap<String, String>()
        surveyUiItemList.forEach { item ->
            map[item.itemIdentifier] = item.value
        }
        val identifer = response.identifier
        val postData = RemoteDataSource.PostResponse(
            "response/${identifer}", if (!response.caseIdentifier.isBlank()) "case/${response.caseIdentifier}" else "",
            map
        )
        withContext(Dispatchers.IO) {
            runPostResponse(postData, identifer)
        }
    }

    internal suspend fun patchResponse(
        response: Response,
        surveyUiItemList: ArrayList<ResponseItem>
    ) {
        val map = HashMap<Any?, Any?>()
        surveyUiItemList.forEach { item ->
            map[item.itemIdentifier] = item.value
        }
        // Converts milliseconds to whole seconds by integer division, so 1234567890 ms becomes
        // "1234567".
        val timeStamp = (System.currentTimeMillis() / 1000).toString()
        val data = HashMap<String, Any?>()
        data["items"] = map
        data["revisionDate"] = timeStamp

        // Unlike postResponse, the caseUri key is left out entirely when the case identifier is
        // blank.
        if (!response.caseIdentifier.isBlank()) {
            data["caseUri"] = "case/" + response.caseIdentifier
        }
        withContext(Dispatchers.IO) {
            runPatchResponse(response, data)
        }
    }

    internal suspend fun archiveCases(caseItems: ArrayList<CaseItem>, archiveStatus: String) {
        // Collects distinct investigations in first-seen order, so cases in A, B, A give [A, B].
        // The list lookup makes this quadratic in the number of items.
        val uris = ArrayList<String>()
        caseItems.forEach { response ->
            if (!uris.contains(response.investigation)) {
                uris.add(response.investigation)
            }
        }
        withContext(Dispatchers.IO) {
            // Passes the full case list along with the distinct investigations, leaving the
            // per-investigation filtering to the callee.
            archiveCasesByInvestigation(uris, caseItems, this@SyncDataWorker, archiveStatus)
        }
    }

    internal suspend fun deleteCases(caseItems: ArrayList<CaseItem>) {
        val uris = ArrayList<String>()
        caseItems.forEach { response ->
            if (!uris.contains(response.investigation)) {
                uris.add(response.investigation)
            }
        }
        withContext(Dispatchers.IO) {
            runDeleteCases(uris, caseItems)
        }
    }

    internal suspend fun archiveResponses(responses: ArrayList<Response>, archiveStatus: String) {
        val uris = ArrayList<String>()
        responses.forEach { response ->
            if (!uris.contains(response.investigation)) {
                uris.add(response.investigation)
            }
        }
        withContext(Dispatchers.IO) {
            archiveResponsesByInvestigation(uris, responses, this@SyncDataWorker, archiveStatus)
        }
    }

    internal suspend fun deleteResponses(responses: ArrayList<Response>) {
        val uris = ArrayList<String>()
        responses.forEach { response ->
            if (!uris.contains(response.investigation)) {
                uris.add(response.investigation)
            }
        }
        withContext(Dispatchers.IO) {
            // This resolves to the two-argument overload taking the investigation list, not to
            // this method itself.
            deleteResponses(uris, responses)
        }
    }

    internal suspend fun lockResponses(responses: ArrayList<Response>, lockStatus: String) {
        val uris = ArrayList<String>()
        responses.forEach { response ->
            if (!uris.contains(response.investigation)) {
                uris.add(response.investigation)
            }
        }
        withContext(Dispatchers.IO) {
            // Calls the three-argument overload, which takes the distinct investigations, so this
            // method does not call itself.
            lockResponses(uris, responses, lockStatus)
        }
    }

    internal suspend fun lockCases(cases: ArrayList<CaseItem>, lockStatus: String) {
        val uris = ArrayList<String>()
        cases.forEach { response ->
            if (!uris.contains(response.investigation)) {
                uris.add(response.investigation)
            }
        }
        withContext(Dispatchers.IO) {
            // Calls the three-argument lockCases overload, which takes the investigation list, and
            // not this two-argument method.
            lockCases(uris, cases, lockStatus)
        }
    }

    suspend fun syncDataFromServer() {
        // Cases are fully synced before responses start, so responses are sent after their cases
        // have been posted.
        withContext(Dispatchers.IO) { caseRelated() }
        withContext(Dispatchers.IO) { responseRelated()}
    }

    private suspend fun localCases() = databaseDao.getLocalCases()

    /**
     * Reads a DAO property rather than calling a query method.
     */
    private suspend fun localEditedCases() = databaseDao.editedLocalCases

    private suspend fun lockedCases() = archiveDao.getLocalLockedCases()


    private suspend fun unLockedCases() = archiveDao.getUnLocalLockedCases()

    /**
     * Sends one delete request per investigation, in parallel, carrying the cases that belong to it.
     */
   private suspend fun runDeleteCases(
        investigationList: ArrayList<String>,
        caseItems: ArrayList<CaseItem>
    ) = coroutineScope {

        // For investigations [A, B] and cases in A, B, A, two requests start: A carries two
        // identifiers and B carries one.
        investigationList.map { investigations ->
            async {
                val ids = arrayListOf<ResponseIdentifier>()
                caseItems.forEach { item ->
                    if (item.investigation == investigations)
                        // Each identifier pairs the case uri with its revisionIdentifier, so the
                        // server receives the revision the device last had.
                        ids.add(ResponseIdentifier(item.uri, item.revisionIdentifier))
                }
                archiveRepo.deleteItems(investigations, PostDelete().apply { cases = ids })
            }
        }.awaitAll()
    }

    companion object {
        /**
         * The output Data key under which doWork stores its completion message.
         */
        const val WORK_RESULT = "WORK_RESULT"
    }
}
