/*
 * Fetches one response from the remote source, saves its items in the local database and records
 * metadata for attached blobs that have no local row yet. It also gives local lookups and
 * observers for responses, cases and form files. The main fetch runs on the IO dispatcher: it
 * turns the item map into items, finds each item's survey item, reads the item value as a list of
 * blob identifiers, and fetches metadata only for blobs with no local file row. The update methods
 * start their own coroutine and return at once, so callers get no signal when a write is done.
 */
package com.norrelia.repository

import androidx.lifecycle.LiveData
import com.norrelia.data.DatabaseTypeConverter
import com.norrelia.data.model.CaseItem
import com.norrelia.data.model.FormFile
import com.norrelia.data.model.Response
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.datasource.DatabaseDataSource
import com.norrelia.datasource.RemoteDataSource
import com.norrelia.network.Resource
import com.norrelia.network.Resource.Status.ERROR
import com.norrelia.network.Resource.Status.SUCCESS
import com.norrelia.utils.GeneralUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResponseRepository(
    internal val localDataSource: DatabaseDataSource,
    internal val remoteDataSource: RemoteDataSource
) {

    /**
     * Returns the fetched remote resource unchanged on every path. Local writes happen only on
     * SUCCESS, while ERROR and any other status return without touching the database.
     */
    suspend fun getResponseByResponseIdentifier(responseIdentifier: String): Resource<Response> =
        withContext(Dispatchers.IO) {
            var resource = remoteDataSource.getParticularResponse(responseIdentifier)

            when (resource.status) {
                SUCCESS -> {
                    // Missing data gives an empty item map and a missing survey reference gives an
                    // empty survey identifier, so the conversion still runs on an empty or partial
                    // response.
                    val items = GeneralUtils.getResponseItems(
                        items = resource.data?.items ?: mapOf(),
                        responseId = responseIdentifier,
                        surveyId = resource.data?.survey?.let {
                            GeneralUtils.getSplitString(it, "/", 2)
                        } ?: ""
                    )

                    items.forEach { item ->
                        val surveyItem = withContext(Dispatchers.IO) {
                            getSurveyItem(item)
                        }
                        // Items with no matching survey item get no file handling, but they are
                        // still inserted with the rest at the end.
                        if (surveyItem != null) {
                            // An item value that cannot be parsed as a string list counts as
                            // having no blobs, so no metadata is fetched for it and the loop moves
                            // on.
                            val files = try {
                                DatabaseTypeConverter().fromStringListString(item.value)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                listOf<String>()
                            }

                            // Fetch metadata for blobs that are not stored locally yet
                            files.forEach { blobId ->
                                val existingFormFile = withContext(Dispatchers.IO) {
                                    getFileWithRemoteId(blobId, responseIdentifier)
                                }
                                // Skips a blob already stored under this response, so a repeat
                                // fetch does not download metadata again for files it has
                                // recorded.
                                if (existingFormFile == null) {
                                    getFileMetadata(blobId, surveyItem, responseIdentifier)
                                }
                            }

                            val formFiles = withContext(Dispatchers.IO) { getResponseAndSurveyFiles(item) }
                            val notYetUploadedFiles = mutableListOf<FormFile>()

                            // Keeps a file when the item value is not blank and does not mention
                            // the file's remote identifier, the file belongs to this response, and
                            // the item matches its survey item. For example, a file "b7" of this
                            // response is kept under an item whose value lists only "a1".
                            formFiles.forEach { file ->
                                if (item.value.isNotBlank() &&
                                    !item.value.contains(file.remoteIdentifier) &&
                                    file.responseIdentifier == responseIdentifier &&
                                    item.itemIdentifier == surveyItem.identifier
                                ) {
                                    notYetUploadedFiles.add(file)
                                }
                            }

                            withContext(Dispatchers.IO) { insertFiles(ArrayList(notYetUploadedFiles)) }
                        }
                    }

                    // Inserts every converted item, including those skipped above for lacking a
                    // survey item.
                    val ids = localDataSource.databaseDao.insertResponsesItems(items)
                    if (ids.size > -1) {
                        return@withContext resource
                    }
                }
                ERROR -> {
                    return@withContext resource
                }
                else -> {}
            }
            return@withContext resource
        }

    /**
     * Stores one FormFile for the blob only when the fetch succeeds with data. Any other status or
     * null data stores nothing, so the blob stays unrecorded and a later fetch of the response
     * tries again.
     */
    private suspend fun getFileMetadata(blobId: String, item: SurveyUiItem, responseId: String) {
        withContext(Dispatchers.IO) {
            val resource = remoteDataSource.getBlob(blobId)
            when (resource.status) {
                SUCCESS -> {
                    resource.data?.let { blob ->
                        withContext(Dispatchers.IO) {
                            insertFiles(
                                FormFile().apply {
                                    name = blob.name
                                    remoteIdentifier = blobId
                                    contentType = blob.contentType
                                    itemIdentifier = item.identifier
                                    surveyIdentifier = item.surveyIdentifier
                                    responseIdentifier = responseId
                                    localResponseIdentifier = responseId
                                    // A progress of 100.0 with status UPLOADED and isLocalFile
                                    // false marks the file as already on the server and not held
                                    // on the device.
                                    uploaded = 100.0
                                    uploadStatus = "UPLOADED"
                                    isLocalFile = false
                                    hasThumbnail = blob.hasThumbnail
                                }.let {
                                    arrayListOf(it)
                                }
                            )
                        }
                    }
                }
                else -> {
                    //no-op
                }
            }
        }
    }

    /**
     * @param caseIdentifier This represents the unique identifier of the case.
     * @return A LiveData object representing the case with the specified case identifier.
     */
    fun keepObservingChangesForCase(caseIdentifier: String): LiveData<CaseItem>? {
        return localDataSource.keepObservingChangesForCase(caseIdentifier)
    }

    fun getLocalResponse(responseIdentifier: String): LiveData<Response> {
        return localDataSource.getLocalResponse(responseIdentifier)
    }

    fun getResponseWithLocalIdentifier(localIdentifier: String): LiveData<Response> {
        return localDataSource.getResponseWithLocalIdentifier(localIdentifier)
    }

    /**
     * Returns the list straight from the DAO on the caller's thread, while
     * observeFilesWithResponseIdentifier hands back LiveData.
     */
    fun getFilesWithResponseIdentifier(
        surveyIdentifier: String,
        responseIdentifier: String
    ): MutableList<FormFile> {
        return localDataSource.databaseDao.getFilesWithResponseIdentifier(surveyIdentifier, responseIdentifier)
    }

    fun observeFilesWithResponseIdentifier(
        surveyIdentifier: String,
        responseIdentifier: String
    ): LiveData<List<FormFile>> {
        return localDataSource.databaseDao.observeFilesWithResponseIdentifier(
            surveyIdentifier,
            responseIdentifier
        )
    }

    fun getFile(id: String): FormFile {
        return localDataSource.databaseDao.getFile(id)
    }

    /**
     * Starts a new coroutine on Main and moves the write to IO, so this returns before the write
     * finishes. Two quick calls may overlap on IO, so callers cannot rely on their order.
     */
    fun updateFile(file: FormFile, patch: Boolean = false) {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                // Calls the overload that takes the Boolean first, not this method again.
                updateFile(patch, file)
            }
        }
    }

    /**
     * This and the update methods after it follow the same pattern as updateFile: each returns at
     * once and reports neither failure nor completion.
     */
    fun updateFilePercentage(file: FormFile) {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                updateFilePercentageInDb(file)
            }
        }
    }

    fun updateFileStatus(file: FormFile) {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                updateFileStatusInDb(file)
            }
        }
    }

    fun updateFileTaskId(file: FormFile) {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                updateFileTaskIdInDb(file)
            }
        }
    }

    fun updateFileResponseIdentifier(file: FormFile) {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                updateFileResponseIdentifierInDb(file)
            }
        }
    }

    fun updateEntireFile(file: FormFile, updateList: Boolean = false) {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                updateEntireFileInDb(file, updateList)
            }
        }
    }
}
