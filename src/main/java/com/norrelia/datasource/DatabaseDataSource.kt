package com.norrelia.datasource

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context.NOTIFICATION_SERVICE
import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import com.norrelia.data.dao.DatabaseDao
import com.norrelia.data.model.CaseItem
import com.norrelia.data.model.Response
import com.norrelia.data.model.ResponseItem
import com.norrelia.data.model.SurveyReminderResponseCount
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.utils.AppPreferences
import com.norrelia.utils.GeneralUtils
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class DatabaseDataSource(val databaseDao: DatabaseDao, val prefs: AppPreferences) {

    fun getUser() = databaseDao.getUser()

    fun getInvestigationList() = databaseDao.getInvestigationList()

    fun getInvestigationSurveyList(investigationIdentifier: String) =
        databaseDao.getInvestigationSurveyList(investigationIdentifier)

    /**
     * this generic method (and - @getSurveyUiItemListWithValues()) toggle between fetching single parameters with - @editFlag = false, or fetching all the parameters needed edit save a Response
     *
     * @return [LiveData] object that returns a list of [SurveyUiItem]
     */
    fun getSurveyUiItemList(
        surveyIdentifier: String,
        editFlag: Boolean,
        responseIdentifier: String
    ) =
        if (editFlag) {
            databaseDao.getSurveyUiItemListWithValues(surveyIdentifier, responseIdentifier)
        } else {
            databaseDao.getSurveyUiItemList(surveyIdentifier)
        }

    /**
     * this method is used to retrieve the Items of a Survey with the values of the given Response, without newly added fields
     *
     * @return [LiveData] object that returns a list of [SurveyUiItem]
     */
    fun getSurveyUiItemListWithValues(surveyIdentifier: String, responseIdentifier: String) =
        databaseDao.getSurveyUiItemListWithValuesWithoutNewFields(surveyIdentifier, responseIdentifier)


    fun getInvestigationResponsesList(investigationIdentifier: String) =
        databaseDao.getInvestigationResponsesList(investigationIdentifier)

    fun getInvestigationCasesList(investigationIdentifier: String) =
        databaseDao.getInvestigationCasesList(investigationIdentifier)

    fun getCasesList(investigationIdentifier: String) =
        databaseDao.getCasesList(investigationIdentifier)

    /**
     * @param investigationIdentifier identifier of current selected investigation
     * @param searchText variable added with SQLite to fetch items from the local DB
     *
     * @return [DataSource.Factory] object with the searched cases
     */
    fun getSearchedCasesList(investigationIdentifier: String, searchText: String) =
        databaseDao.getSearchedCasesList(investigationIdentifier, searchText)

    fun keepObservingChangesForCase(caseIdentifier: String) =
        databaseDao.getLocalCase(caseIdentifier)

    fun getLocalResponse(responseIdentifier: String) =
        databaseDao.getLocalResponse(responseIdentifier)

    suspend fun saveLocalResponse(
        investigationIdentifier: String,
        surveyIdentifier: String,
        localResponseIdentifier: String,
        caseUri: String,
        surveyUiItemList: List<SurveyUiItem>
    ): Int {
        // Runs on the IO dispatcher because the DAO call blocks; the user's avatar, uri and name
        // are stamped onto the response as its responder.
        val _user = withContext(Dispatchers.IO) { databaseDao.getUserData() }
        var result: Long
        val responseItemsHashMap = HashMap<String, String>()

        surveyUiItemList.forEach {
            responseItemsHashMap[it.identifier] = it.value
        }

        val newResponse = Response()
        newResponse.identifier = localResponseIdentifier
        newResponse.investigation = investigationIdentifier
        // uri and localIdentifier both derive from the local identifier, so the row can be matched
        // again before the server gives it its own identity.
        newResponse.uri = "response/$localResponseIdentifier"
        // A blank case uri leaves caseIdentifier at the Response default, so the response is saved
        // without a case.
        if (caseUri.isNotBlank()) {
            newResponse.caseIdentifier = caseUri
        }
        newResponse.creation = Date()
        newResponse.revisionDate = Date().time
        newResponse.survey = surveyIdentifier
        newResponse.avatar = _user.avatar.url
        // The responder is the part of the user's uri at index 1 after splitting on "/".
        newResponse.responder = GeneralUtils.getSplitString(_user.uri, "/", 1)
        newResponse.name = _user.name
        // Marked as not yet on the server, so it can be told apart from synced rows.
        newResponse.insertedOnServer = false
        newResponse.localIdentifier = localResponseIdentifier
        newResponse.items = responseItemsHashMap

        result = withContext(Dispatchers.IO) { databaseDao.insertLocalResponse(newResponse) }

        //make sure the Notification has been dismissed, and remove it from the DB
        withContext(Dispatchers.IO) {
            // The notification id is looked up by survey, not by response, so saving any response
            // for this survey dismisses that survey's pending reminder.
            val notificationId: Int = databaseDao.getNotificationId(surveyIdentifier)
            Timber.e("$notificationId")
            // The system notification is cancelled before its reminder row is deleted, because the
            // id can only be read while the row still exists.
            cancelNotification(
                notificationId
            )
            databaseDao.deleteNotificationReminder(surveyIdentifier)
        }

        //insert number of recurrences for the current response
        withContext(Dispatchers.IO) {
            // The count is always written as 1 with the current date, so every saved response
            // resets this survey's recurrence record rather than adding to it.
            databaseDao.insertOrUpdateRecurrenceCount(
                SurveyReminderResponseCount(
                    surveyIdentifier,
                    1,
                    Date()
                )
            )
        }

        // Only the Response row's insert id is checked here; on -1 the notification cleanup and
        // recurrence count above have already run, but no items are written and 0 is returned.
        return if (result > -1) {
            val itemsList: List<ResponseItem> = GeneralUtils.getResponseItems(
                responseItemsHashMap,
                localResponseIdentifier,
                surveyIdentifier
            )
            val responseItemResult =
                withContext(Dispatchers.IO) { databaseDao.insertResponsesItems(itemsList) }
            // A list size is never negative, so once the Response row is inserted this branch
            // always returns 1, whatever the item insert produced.
            return if (responseItemResult.size > -1) {
                1
            } else {
                0
            }
        } else {
            0
        }
    }

    /**
     * Suppresses lint's service-cast check on the NotificationManager cast below.
     */
    @SuppressLint("ServiceCast")
    internal fun cancelNotification(notificationId: Int) {
        val notificationManager =
            prefs.context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)
    }

    suspend fun updateLocalResponse(
        responseIdentifier: String,
        caseIdentifier: String,
        surveyUiItemList: List<SurveyUiItem>
    ): Int {
        //1. first we update the Response itself
        val updatedResult = withContext(Dispatchers.IO) {
            databaseDao.editLocalResponse(
                responseIdentifier,
                caseIdentifier
            )
        }
        // A result of -1 means the Response row was not updated, and the items are then left
        // untouched.
        if (updatedResult > -1) {
            val responseItemsHashMap = HashMap<String, String>()
            // The survey identifier is taken from the last item in the list; with an empty list it
            // stays empty and the built ResponseItems carry an empty survey identifier.
            var surveyIdentifier = ""

            //2. now we build the HashMap object with the new Values from the @surveyUiItemList
            surveyUiItemList.forEach {
                responseItemsHashMap[it.identifier] = it.value
                surveyIdentifier = it.surveyIdentifier
            }

            //3. we edit and update the items
            withContext(Dispatchers.IO) {
                databaseDao.updateLocalResponseItems(
                    responseItemsHashMap,
                    responseIdentifier
                )
            }

            //4. build the responseItems with their new values
            val itemsList: List<ResponseItem> = GeneralUtils.getResponseItems(
                responseItemsHashMap,
                responseIdentifier,
                surveyIdentifier
            )

            //---- NEW THINGS ADDED PERHAPS IN A NEW SURVEY VERSION ----- //
            //5. get the local Values again
            val localResponseItems = withContext(Dispatchers.IO) {
                databaseDao.getLocalResponseItems(responseIdentifier)
            }

            //6. we collect the items not yet stored locally
            val newResponsesItemsToInsert = ArrayList<ResponseItem>()

            //7. we compare them
            for (mResponseItem in itemsList) {
                var foundInId = false
                for (lResponseItem in localResponseItems) {
                    if (mResponseItem.itemIdentifier == lResponseItem.itemIdentifier) {
                        foundInId = true
                        break
                    }
                }
                if (!foundInId) {
                    newResponsesItemsToInsert.add(mResponseItem)
                }
            }

            //8. finally we insert them into the DB, as completely New Item
            withContext(Dispatchers.IO) {
                // Runs even when nothing new was found, passing an empty list.
                databaseDao.insertResponsesItems(
                    newResponsesItemsToInsert
                )
            }
            //------ END NEW THINGS ADDED ------ //

            //9. at Last we edit the stuff and return it to the user
            val updatedItemsResult = withContext(Dispatchers.IO) {
                // Runs after the insert, so items just inserted in step 8 are also edited here
                // with the same values.
                databaseDao.editLocalResponseItem(itemsList)
            }
            return if (updatedItemsResult > -1) {
                1
            } else {
                0
            }
        } else {
            return 0
        }
    }

    suspend fun saveLocalCase(caseLabel: String, investigationIdentifier: String): Int {
        // The same value serves as both uri and localUri of the new case.
        val caseIdentifier = GeneralUtils.uriCaseSecret(investigationIdentifier)

        val newCaseItem = CaseItem()
        newCaseItem.uri = caseIdentifier
        newCaseItem.investigation = investigationIdentifier
        newCaseItem.creation = Date()
        newCaseItem.label = caseLabel
        newCaseItem.hidden = false
        newCaseItem.isDeleted = false
        newCaseItem.insertedOnServer = false
        newCaseItem.localUri = caseIdentifier

        val result = withContext(Dispatchers.IO) { databaseDao.insertLocalCase(newCaseItem) }

        // Any insert id other than -1 counts as success and yields 1; -1 yields 0.
        return if (result > -1) {
            1
        } else {
            0
        }
    }

    fun geCasesResponsesList( investigationIdentifier: String, caseItem: CaseItem) =
        databaseDao.geCasesResponsesList(investigationIdentifier, caseItem.uri, if(caseItem.hidden) "" else "archive")

    fun getSurveyUiItems(surveyIdentifier: String) = databaseDao.getSurveyUiItems(surveyIdentifier)

    fun patchLocalCase(caseItem: CaseItem) = databaseDao.updateLocalCase(caseItem)

    fun getResponseWithLocalIdentifier(responseIdentifier: String) =
        databaseDao.getResponseWithLocalIdentifier(responseIdentifier)
}
