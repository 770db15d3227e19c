package com.norrelia.network

import android.app.Application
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
import com.norrelia.di.provideAppDataBase
import com.norrelia.di.provideOkHttpClient
import com.norrelia.di.provideRetrofitInstance
import com.norrelia.network.models.PostCase
import com.norrelia.repository.AppRepository
import com.norrelia.repository.ArchiveRepository
import com.norrelia.utils.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class SyncDataWorker(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams), KoinComponent {
    internal lateinit var databaseDao: DatabaseDao
    internal lateinit var networkApi: NetworkApi
    internal val archiveDao: ArchiveDao by inject()
    internal val archiveRepo: ArchiveRepository by inject()
    internal val appRepo: AppRepository by inject()
    /**
     * Reports failure only when setting up the DAO or Retrofit client throws; an error in the sync
     * itself never changes the result.
     */
    override fun doWork(): Result {
        return try {
            checkIfDataNeedToBeSynced()
            val outputData: Data = Data.Builder()
                .putString(WORK_RESULT, "Jobs Finished")
                .build()
            Result.success(outputData)
        } catch (e: Exception) {
            Result.failure()
        }
    }

    private fun checkIfDataNeedToBeSynced() {
        // Both fields are assigned here rather than injected, and they must be set before the
        // launch below, because every sync step reads them.
        databaseDao = provideAppDataBase(applicationContext as Application).databaseDao()
        networkApi = provideRetrofitInstance(provideOkHttpClient(AppPreferences(context))).create(
            NetworkApi::class.java
        )
        // The sync runs on its own scope; doWork reports success without waiting for it
        CoroutineScope(Dispatchers.Main).launch {
            syncDataFromServer(this@SyncDataWorker)
        }
    }

    /**
     * Each read is followed by its link step, and the next read starts only after that link
     * returns, so a later query sees rows written by earlier steps. Order: new, edited, locked,
     * unlocked, archived, activated, deleted, then finish.
     */
    internal suspend fun caseRelated() {
        Timber.e("case related")
        val localList = withContext(Dispatchers.IO) {
            localCases(this@SyncDataWorker)
        }
        withContext(Dispatchers.IO) {
            linkLocalCases(localList, this@SyncDataWorker)
        }
        val localEditedList = withContext(Dispatchers.IO) {
            localEditedCases(this@SyncDataWorker)
        }
        withContext(Dispatchers.IO) {
            linkLocalEditedCases(localEditedList, this@SyncDataWorker)
        }
        val localLockedList = withContext(Dispatchers.IO) {
            lockedCases(this@SyncDataWorker)
        }
        withContext(Dispatchers.IO) {
            linkLockedCases(this@SyncDataWorker, localLockedList)
        }
        val localUnLockedList = withContext(Dispatchers.IO) {
            unLockedCases(this@SyncDataWorker)
        }
        withContext(Dispatchers.IO) {
            linkUnLockedCases(this@SyncDataWorker, localUnLockedList)
        }
        val localArchivedList = withContext(Dispatchers.IO) {
            archivedCases(this@SyncDataWorker)
        }
        withContext(Dispatchers.IO) {
            linkArchivedCases(this@SyncDataWorker, localArchivedList)
        }
        val localActivatedList = withContext(Dispatchers.IO) {
            activatedCases(this@SyncDataWorker)
        }
        withContext(Dispatchers.IO) {
            linkActivatedCases(this@SyncDataWorker, localActivatedList)
        }
        val localDeletedList = withContext(Dispatchers.IO) {
            deletedCases(this@SyncDataWorker)
        }
        withContext(Dispatchers.IO) {
            linkDeletedCases(this@SyncDataWorker, localDeletedList)
        }
        // Runs last and receives the list read at the start, not a fresh query, so it covers only
        // the cases that were local before linking began.
        withContext(Dispatchers.IO) {
            finishCases(localList, this@SyncDataWorker)
        }
    }

    /**
     * Same read-then-link pattern as caseRelated; cleanResponses runs between linking new
     * responses and reading archived ones, so the later queries see the cleaned table.
     */
    internal suspend fun responseRelated() {
        Timber.e("response related")
        val localList = withContext(Dispatchers.IO) {
            responseData(this@SyncDataWorker)
        }
        withContext(Dispatchers.IO) {
            linkResponseData(localList, this@SyncDataWorker)
        }
        withContext(Dispatchers.IO) {
            cleanResponses(this@SyncDataWorker)
        }
        val localArchivedList = withContext(Dispatchers.IO) {
            archivedResponses(this@SyncDataWorker)
        }
        withContext(Dispatchers.IO) {
            linkArchivedResponses(this@SyncDataWorker, localArchivedList)
        }
        val localLockedList = withContext(Dispatchers.IO) {
            lockedResponses(this@SyncDataWorker)
        }
        withContext(Dispatchers.IO) {
            linkLockedResponses(this@SyncDataWorker, localLockedList)
        }
        val localUnLockedList = withContext(Dispatchers.IO) {
            unLockedResponses(this@SyncDataWorker)
        }
        withContext(Dispatchers.IO) {
            linkUnLockedResponses(this@SyncDataWorker, localUnLockedList)
        }
        val localDeletedList = withContext(Dispatchers.IO) {
            deletedResponses(this@SyncDataWorker)
        }
        withContext(Dispatchers.IO) {
            linkDeletedResponses(this@SyncDataWorker, localDeletedList)
        }
        // Gets the list collected by the first step, so responses created during this pass are
        // left for a later run.
        withContext(Dispatchers.IO) {
            finishResponses(localList, this@SyncDataWorker)
        }
    }

    internal suspend fun postCase(caseItem: CaseItem) {
        // Investigation and case references are sent as path-style strings, for example
        // "investigation/x" and "case/y".
        val postCase = PostCase(
            "investigation/${caseItem.investigation}",
            "case/${caseItem.uri}",
            caseItem.label
        )
        withContext(Dispatchers.IO) {
            runPostCase(this@SyncDataWorker, postCase, caseItem)
        }
    }

    internal suspend fun patchCase(caseItem: CaseItem) {
        withContext(Dispatchers.IO) {
            runPatchCase(this@SyncDataWorker, caseItem)
        }
    }

    internal suspend fun postResponse(
        response: Response,
        surveyUiItemList: ArrayList<ResponseItem>
    ) {
        // Item identifiers become keys. When two items share an identifier, the later one
        // overwrites the earlier value.
        val map = HashMap<Any?, Any?>()
        surveyUiItemList.forEach { item ->
            map[item.itemIdentifier] = item.value
        }
        val identifer = response.identifier
        // A blank case identifier is sent as an empty string rather than as "case/".
        val postData = RemoteDataSource.PostResponse(
            "response/${identifer}", if (!response.caseIdentifier.isBlank()) "case/${response.caseIdentifier}" else "",
            map
        )
        withContext(Dispatchers.IO) {
            runPostResponse(this@SyncDataWorker, postData, identifer)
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
        // Revision date in whole seconds: 1700000000123 ms becomes "1700000000".
        val timeStamp = (System.currentTimeMillis() / 1000).toString()
        val data = HashMap<String, Any?>()
        data["items"] = map
        data["revisionDate"] = timeStamp

        // caseUri is left out of the patch body entirely when the response has no case, instead of
        // being sent empty.
        if (!response.caseIdentifier.isBlank()) {
            data["caseUri"] = "case/" + response.caseIdentifier
        }
        withContext(Dispatchers.IO) {
            runPatchResponse(this@SyncDataWorker, response, data)
        }
    }

    /**
     * Collects each distinct investigation once, in first-seen order, for example [a, b, a] gives
     * [a, b]. The full case list still goes along with it. An empty input gives an empty list.
     */
    internal suspend fun archiveCases(caseItems: ArrayList<CaseItem>, archiveStatus: String) {
        val uris = ArrayList<String>()
        caseItems.forEach { response ->
            if (!uris.contains(response.investigation)) {
                uris.add(response.investigation)
            }
        }
        withContext(Dispatchers.IO) {
            runArchiveCases(uris, caseItems, this@SyncDataWorker, archiveStatus)
        }
    }

    /**
     * Deduplicates investigations the same way as archiveCases, in first-seen order.
     */
    internal suspend fun deleteCases(caseItems: ArrayList<CaseItem>) {
        val uris = ArrayList<String>()
        caseItems.forEach { response ->
            if (!uris.contains(response.investigation)) {
                uris.add(response.investigation)
            }
        }
        withContext(Dispatchers.IO) {
            runDeleteCases(uris, caseItems, this@SyncDataWorker)
        }
    }

    /**
     * One entry per distinct investigation among the responses, keeping the first-seen order.
     */
    internal suspend fun archiveResponses(responses: ArrayList<Response>) {
        val uris = ArrayList<String>()
        responses.forEach { response ->
            if (!uris.contains(response.investigation)) {
                uris.add(response.investigation)
            }
        }
        withContext(Dispatchers.IO) {
            runArchiveResponses(uris, responses, this@SyncDataWorker)
        }
    }

    /**
     * One entry per distinct investigation among the responses, keeping the first-seen order.
     */
    internal suspend fun deleteResponses(responses: ArrayList<Response>) {
        val uris = ArrayList<String>()
        responses.forEach { response ->
            if (!uris.contains(response.investigation)) {
                uris.add(response.investigation)
            }
        }
        withContext(Dispatchers.IO) {
            runDeleteResponses(uris, responses, this@SyncDataWorker)
        }
    }

    /**
     * One entry per distinct investigation; lockStatus is passed through unchanged to
     * runLockResponses.
     */
    internal suspend fun lockResponses(responses: ArrayList<Response>, lockStatus: String) {
        val uris = ArrayList<String>()
        responses.forEach { response ->
            if (!uris.contains(response.investigation)) {
                uris.add(response.investigation)
            }
        }
        withContext(Dispatchers.IO) {
            runLockResponses(uris, responses, this@SyncDataWorker, lockStatus)
        }
    }

    /**
     * One entry per distinct investigation; lockStatus is passed through unchanged to
     * runLockCases.
     */
    internal suspend fun lockCases(cases: ArrayList<CaseItem>, lockStatus: String) {
        val uris = ArrayList<String>()
        cases.forEach { response ->
            if (!uris.contains(response.investigation)) {
                uris.add(response.investigation)
            }
        }
        withContext(Dispatchers.IO) {
            runLockCases(uris, cases, this@SyncDataWorker, lockStatus)
        }
    }

    companion object {
        /**
         * Key under which doWork stores its output message.
         */
        const val WORK_RESULT = "WORK_RESULT"
    }
}
