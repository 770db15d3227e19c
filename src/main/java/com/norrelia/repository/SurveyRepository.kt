/*
 * Connects a local database source and a remote source for survey items and form files. Live lists
 * of survey items and files come from the local side as LiveData. getSurveyBySurveyIdentifier
 * refreshes the stored items of a survey from the remote survey. getPreSignedUrl requests upload
 * details for a file and writes the outcome back to its stored record. Most suspend methods move
 * their database work onto the IO dispatcher, but insertFiles runs on the caller's context.
 */
package com.norrelia.repository

import androidx.lifecycle.LiveData

import com.norrelia.data.model.CaseItem
import com.norrelia.data.model.FormFile
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.datasource.DatabaseDataSource
import com.norrelia.datasource.RemoteDataSource
import com.norrelia.network.Resource
import com.norrelia.network.models.NetworkParticularSurvey
import com.norrelia.network.models.PostPreSigned

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own beyond the two sources, so every result comes straight from one of
 * them.
 */
class SurveyRepository(
        private val localDataSource: DatabaseDataSource,
        private val remoteDataSource: RemoteDataSource
) {

    fun getSurveyUiItemList(
            surveyIdentifier: String,
            editFlag: Boolean,
            responseIdentifier: String
    ): LiveData<List<SurveyUiItem>> {
        return localDataSource.getSurveyUiItemList(surveyIdentifier, editFlag, responseIdentifier)
    }

    fun getSurveyUiItemListWithValues(
            surveyIdentifier: String,
            responseIdentifier: String
    ): LiveData<List<SurveyUiItem>> {
        return localDataSource.getSurveyUiItemListWithValues(surveyIdentifier, responseIdentifier)
    }

    suspend fun getSurveyBySurveyIdentifier(surveyIdentifier: String): Resource<NetworkParticularSurvey?>{
        return withContext(Dispatchers.IO) {
            val response = remoteDataSource.getParticularSurvey(surveyIdentifier)
            if (response.status == Resource.Status.SUCCESS){
                // A success with no data is handled as an empty item list.
                val items = response.data?.items ?: emptyList()
                val itemIdentifiers = items.map { it.identifier  }
                // Clears the stored items for this survey whose identifiers are missing from the
                // fresh list; the insert below replaces the others.
                localDataSource.databaseDao.deleteSurveyUiItem(itemIdentifiers, surveyIdentifier)
                // Each item gets the survey identifier and its position in the remote list before
                // the insert, so the first item stores order 0 and the third order 2.
                items.forEachIndexed { index, surveyUiItem ->
                    surveyUiItem.surveyIdentifier = surveyIdentifier
                    surveyUiItem.order = index
                }
                val rowsInserted = localDataSource.databaseDao.insertSurveyUiItems(items).size
            }
            else if (response.status == Resource.Status.ERROR){}

            // The remote result is returned as received, whatever its status, so callers read the
            // status themselves.
            response
        }
    }

    suspend fun insertFiles(files: ArrayList<FormFile>) {
        localDataSource.databaseDao.insertFiles(files)
    }

    fun getFilesWithItemIdentifier(surveyIdentifier: String): LiveData<List<FormFile>> =
            localDataSource.databaseDao.getFilesWithItemIdentifier(surveyIdentifier)


    fun observeFilesWithResponseIdentifier(
            surveyIdentifier: String,
            responseIdentifier: String
    ): LiveData<List<FormFile>> =
            localDataSource.databaseDao.observeFilesWithResponseIdentifier(
                    surveyIdentifier,
                    responseIdentifier
            )


    suspend fun getPreSignedUrl(file: FormFile): FormFile? {
        // The size sent with the request is the length of the local file at file.url;
        // File.length() gives 0 when no such file exists.
        val localFile = File(file.url)
        val postPreSigned =
                PostPreSigned(file.name, file.contentType, file.itemIdentifier, localFile.length())
        return withContext(Dispatchers.IO) {
            val result = remoteDataSource.getPreSignedUrl(file.surveyIdentifier, postPreSigned)
            // Any status other than SUCCESS or ERROR yields null and leaves the database
            // untouched.
            when (result.status) {
                Resource.Status.SUCCESS -> {
                    // On success the key, bucket and blob identifier are copied onto the file and
                    // its status becomes UPLOADING before it is saved.
                    val field = result.data!!.presignedPost.fields
                    val blob = result.data!!.blob
                    file.remoteKey = field.key
                    file.remoteBucket = field.bucket
                    file.remoteIdentifier = blob.identifier
                    file.uploadStatus = "UPLOADING"
                    // The stored record is read again, and its response identifier replaces the
                    // one on the passed-in file, so the update keeps the database's value; the !!
                    // below throws if no stored file has this identifier.
                    val latestFormFile = file.responseIdentifier.let {
                        withContext(Dispatchers.IO) {
                            localDataSource.databaseDao.getFile(file.identifier)
                        }
                    }
                    file.responseIdentifier = latestFormFile!!.responseIdentifier
                    val success = localDataSource.databaseDao.updateFile(file)
                    // The file is returned only when updateFile reports -1 or more, otherwise
                    // null.
                    if (success > -1) {
                        file
                    }else{
                        null
                    }
                }
                Resource.Status.ERROR -> {
                    // On error the file is marked FAILED, its response identifier is reloaded the
                    // same way, and it is returned whatever the update reports.
                    file.uploadStatus = "FAILED"
                    val latestFormFile = file.responseIdentifier.let {
                        withContext(Dispatchers.IO) {
                            localDataSource.databaseDao.getFile(file.identifier)
                        }
                    }
                    file.responseIdentifier = latestFormFile!!.responseIdentifier
                    localDataSource.databaseDao.updateFile(file)
                    file

                }
                else -> null

            }
        }
    }

    suspend fun deleteLocalFiles(surveyIdentifier: String) {
        withContext(Dispatchers.IO) {
            localDataSource.databaseDao.deleteFiles(surveyIdentifier)
        }
    }

    suspend fun changeSoftDeleteFlag(responseIdentifier: String, isDelete: Boolean) {
        withContext(Dispatchers.IO) {
            localDataSource.databaseDao.changeSoftDeleteFlag(responseIdentifier, isDelete)
        }
    }

    suspend fun deleteFilesWhichAreSoftDeleted(surveyIdentifier: String) {
        withContext(Dispatchers.IO) {
            localDataSource.databaseDao.deleteFilesWhichAreSoftDeleted(surveyIdentifier)
        }
    }

    suspend fun changeResponseUpdatedFlag(identifier: String, updated: Boolean) {
        withContext(Dispatchers.IO) {
            localDataSource.databaseDao.changeResponseUpdatedFlag(identifier, updated)
        }
    }

    /**
     * Only the identifier and the uploaded value are passed on, so other changes on the file
     * object are not saved by this call.
     */
    suspend fun updatedPercentage(file: FormFile) {
        withContext(Dispatchers.IO) {
            localDataSource.databaseDao.updateFilePercentage(file.identifier, file.uploaded)
        }
    }

    suspend fun getCase(caseId: String): CaseItem? {
        return withContext(Dispatchers.IO) {
            localDataSource.databaseDao.getCase(caseId)
        }
    }

}
