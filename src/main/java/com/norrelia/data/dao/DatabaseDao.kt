/*
 * Main Room access object for investigations, cases, responses, survey form items, attached files,
 * billing, reminders and recurrence counters. Most members are single SQL statements that Room
 * generates. A few default methods combine them: the insert-or-update helpers insert with IGNORE
 * and then update the rows that collided, getSurveyUiItemListWithValues merges two observed
 * queries into one LiveData, and the recurrence and start-date helpers read before they write.
 * Sync state is kept in the insertedOnServer and updatedOnServer columns: getters select the rows
 * still to send, and changeResponseUpdatedFlag, changeCaseUpdatedFlag and patchLocalCase set those
 * columns. Local keys can be renamed in place, together with the columns that refer to them.
 */
package com.norrelia.data.dao

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.norrelia.data.model.CaseItem
import com.norrelia.data.model.DbAvatar
import com.norrelia.data.model.FormFile
import com.norrelia.data.model.Investigation
import com.norrelia.data.model.Reminder
import com.norrelia.data.model.ReminderNotification
import com.norrelia.data.model.Response
import com.norrelia.data.model.ResponseItem
import com.norrelia.data.model.Survey
import com.norrelia.data.model.SurveyAndReminder
import com.norrelia.data.model.SurveyReminderResponseCount
import com.norrelia.data.model.SurveyStartDate
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.data.model.User
import com.norrelia.network.models.InvestigationBilling
import com.norrelia.ui.response.model.SurveyResponses
import com.norrelia.utils.GeneralUtils
import timber.log.Timber
import java.util.Date

@Dao
interface DatabaseDao {
    /**
     * Paged investigations that have at least one survey, each once.
     */
    @Query("SELECT $INVESTIGATION_PAGE_DATA FROM Investigation INNER JOIN Survey ON Survey.investigation = Investigation.identifier ORDER BY Investigation.creation DESC")
    fun getInvestigationList(): DataSource.Factory<Int, Investigation>

    /**
     * Leaves out soft-deleted (isDeleted) and hidden cases. As a paged DataSource.Factory it is
     * invalidated and reloaded when CaseItem changes.
     */
    @Query("SELECT * FROM CaseItem WHERE investigation = :investigationIdentifier AND isDeleted == 0 AND hidden == 0 ORDER BY creation DESC")
    fun getInvestigationCasesList(investigationIdentifier: String?): DataSource.Factory<Int, CaseItem>

    /**
     * Substring match on label. A null searchText makes the concatenation null, so no rows
     * match.
     */
    @Query("SELECT * FROM CaseItem WHERE investigation = :investigationIdentifier AND isDeleted == 0 AND hidden == 0 AND label LIKE '%' || :searchText || '%' ORDER BY creation DESC")
    fun getSearchedCasesList(investigationIdentifier: String?, searchText: String?): DataSource.Factory<Int, CaseItem>

    /**
     * Unlike the paged case lists, hidden cases are kept here.
     */
    @Query("SELECT * FROM CaseItem WHERE investigation = :investigationIdentifier AND isDeleted == 0 ORDER BY creation DESC")
    fun getCasesList(investigationIdentifier: String?): LiveData<List<CaseItem>>

    /**
     * COUNT(uri) skips rows whose uri is null.
     */
    @Query("SELECT COUNT(uri) FROM CaseItem WHERE investigation = :investigationIdentifier AND isDeleted == 0 AND hidden == 0")
    suspend fun getCasesCount(investigationIdentifier: String?): Int

    /**
     * Counts cases that have no response with isDeleted = 0. Unlike getCasesCount, soft-deleted
     * cases are counted too.
     */
    @Query("SELECT COUNT(uri) FROM CaseItem Where investigation = :investigationIdentifier AND uri NOT IN (SELECT caseIdentifier FROM Response WHERE isDeleted = 0)")
    fun getInvestigationCasesCount(investigationIdentifier: String?): Int

    /**
     * The LiveData emits null while no investigation has that identifier.
     */
    @Query("SELECT * FROM Investigation WHERE identifier = :investigationIdentifier")
    fun getInvestigation(investigationIdentifier: String?): LiveData<Investigation?>

    /**
     * One-shot suspend read of the same row that getInvestigation observes.
     */
    @Query("SELECT * FROM Investigation WHERE identifier = :investigationIdentifier")
    suspend fun getSimpleInvestigation(investigationIdentifier: String?): Investigation

    @Query("SELECT * FROM Survey WHERE investigation = :investigationIdentifier")
    fun getInvestigationSurveyList(investigationIdentifier: String?): LiveData<List<SurveyAndReminder>>

    @Query("SELECT * FROM Survey")
    suspend fun getAllSurveys(): List<Survey>

    /**
     * REPLACE overwrites a reminder with the same primary key and returns its rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addCustomReminder(reminder: Reminder): Long

    /**
     * A property whose getter runs the query, so each access returns a new LiveData.
     */
    @get:Query("SELECT $AVATAR_COLS FROM Avatars")
    val avatars: LiveData<List<DbAvatar>>

    /**
     * Cases already inserted on the server that have local changes not yet marked as updated
     * there.
     */
    @get:Query("SELECT * FROM CaseItem WHERE updatedOnServer = 0 AND insertedOnServer = 1 AND isDeleted == 0")
    val editedLocalCases: List<CaseItem>

    /**
     * Cases never inserted on the server, excluding soft-deleted ones.
     */
    @Query("SELECT * FROM CaseItem WHERE insertedOnServer = 0 AND isDeleted == 0")
    fun getLocalCases(): List<CaseItem>

    @Query("SELECT * FROM CaseItem WHERE investigation = :investigationIdentifier AND isDeleted == 0")
    fun getInvestigationCases(investigationIdentifier: String?): List<CaseItem>

    /**
     * Deletes every response of the listed cases, matched on caseIdentifier, and returns the
     * number of rows removed.
     */
    @Query("DELETE FROM Response WHERE caseIdentifier IN (:currentCases)")
    fun deleteCaseResponses(currentCases: List<String?>?): Int

    /**
     * Removes only listed responses that belong to both the investigation and the case.
     */
    @Query("DELETE FROM Response WHERE identifier IN (:currentResponses) AND investigation = :investigationIdentifier AND caseIdentifier = :caseIdentifier")
    fun deleteCaseResponses(
        currentResponses: List<String?>?,
        investigationIdentifier: String?,
        caseIdentifier: String?
    ): Int

    /**
     * Scoped to one investigation, so listed identifiers that belong to another investigation are
     * kept.
     */
    @Query("DELETE FROM Response WHERE identifier IN (:currentResponses) AND investigation = :investigationIdentifier")
    fun deleteResponses(
        currentResponses: List<String?>?,
        investigationIdentifier: String?
    ): Int

    /**
     * Cases are keyed by uri here, and the deleted count is returned.
     */
    @Query("DELETE FROM CaseItem WHERE uri IN (:currentCases)")
    fun deleteCases(currentCases: List<String?>?): Int

    /**
     * Surveys are keyed by hexIdentifier and scoped to one investigation. The listed ids are
     * deleted, which is the reverse of deleteSurveyUiItem, where the listed ids are the ones kept.
     */
    @Query("DELETE FROM Survey WHERE hexIdentifier IN (:presentIds) AND investigation = :investigationId")
    fun deleteSurveys(presentIds: List<String?>?, investigationId: String?): Int

    /**
     * Empties the CaseItem table and returns how many rows went.
     */
    @Query("DELETE FROM CaseItem")
    fun deleteAllCases(): Int

    @Query("DELETE FROM Investigation WHERE identifier IN (:currentInvestigations)")
    fun deleteInvestigations(currentInvestigations: List<String?>?): Int

    /**
     * Deletes the given survey's UI items that are not listed.
     */
    @Query("DELETE FROM $SURVEY_UI_ITEM WHERE identifier NOT IN (:presentIds) AND surveyIdentifier = :surveyIdentifier")
    fun deleteSurveyUiItem(presentIds: List<String?>?, surveyIdentifier: String?): Int

    /**
     * Matches by substring of identifier. Any file item whose identifier contains the survey
     * identifier is removed.
     */
    @Query("DELETE FROM $SURVEY_UI_ITEM WHERE type == 'file' AND identifier LIKE '%' || :surveyIdentifier || '%'")
    suspend fun deleteFiles(surveyIdentifier: String?)

    /**
     * Deletes by the FormFile primary key, using the other fields of each object only to build it.
     */
    @Delete
    fun deleteFiles(files: List<FormFile>)


    /**
     * Leaves out tableView items. The rest are ordered by `order`.
     */
    @Query("select $UI_ITEM_COLs from SurveyUiItem where surveyIdentifier= :surveyIdentifier AND type != 'tableView' order by `order` asc")
    fun getSurveyUiItems(surveyIdentifier: String): List<SurveyUiItem>

    /**
     * Unlike getSurveyUiItems, tableView items are included.
     */
    @Query("SELECT * FROM SurveyUiItem WHERE surveyIdentifier = :surveyIdentifier ORDER BY `order` ASC")
    fun getSurveyUiItemList(surveyIdentifier: String?): LiveData<List<SurveyUiItem>>

    /**
     * Only items for which the response has a ResponseItem are returned, so survey items with no
     * stored value for this response are left out.
     */
    @Query("SELECT * FROM SurveyUiItem WHERE surveyIdentifier = :surveyIdentifier AND identifier IN (SELECT itemIdentifier FROM ResponseItem WHERE responseIdentifier = :responseIdentifier) ORDER BY `order` ASC")
    fun getSurveyUiItemListWithValuesWithoutNewFields(
        surveyIdentifier: String?,
        responseIdentifier: String?
    ): LiveData<List<SurveyUiItem>>

    // Merges the survey items with the stored response values whenever either source changes.
    fun getSurveyUiItemListWithValues(
        surveyIdentifier: String,
        responseIdentifier: String
    ): LiveData<List<SurveyUiItem>> {
        // Room LiveData queries run while observed. The mediator observes both sources only while
        // it has an active observer itself.
        val mediatorData = MediatorLiveData<List<SurveyUiItem>>()
        val surveyData = getSurveyUiItemList(surveyIdentifier)
        val responseItemData = getResponseValues(responseIdentifier)
        // Items wait for the response values (the branch below emits them when they arrive): a form
        // drawn without them is not redrawn when they are set on the same items.
        mediatorData.addSource(surveyData) { surveyItems ->
            val responseItems = responseItemData.value ?: return@addSource
            // For each item, the first value with the same identifier wins. The scan costs items
            // times values: 40 items and 30 values give up to 1200 comparisons. Values are written
            // into the objects held by surveyData, and items with no match keep their previous
            // value.
            for (item in surveyItems) {
                for (responseItem in responseItems) {
                    if (item.identifier == responseItem.itemIdentifier) {
                        item.value = responseItem.value
                        break
                    }
                }
            }
            // postValue hands off to the main thread. If several posts happen before delivery,
            // only the last one is delivered.
            mediatorData.postValue(surveyItems)
        }
        mediatorData.addSource(responseItemData) { responseItems ->
            val surveyItems = surveyData.value ?: ArrayList()
            for (item in surveyItems) {
                for (responseItem in responseItems) {
                    if (item.identifier == responseItem.itemIdentifier) {
                        item.value = responseItem.value
                        break
                    }
                }
            }
            mediatorData.postValue(surveyItems)
        }
        return mediatorData
    }


    /**
     * With IGNORE, an existing conflicting user is left unchanged and -1 is returned.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertUser(user: User): Long

    /**
     * The stored user.
     */
    @Query("select * from User ")
    fun getUser(): LiveData<User>

    @Query("select * from User ")
    fun getUserData(): User


    /**
     * REPLACE overwrites an avatar with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertByteArrayImage(dbAvatar: DbAvatar): Long

    /**
     * With IGNORE, each colliding row yields -1 at its position in the returned array.
     * insertOrUpdateCases relies on that alignment.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertCases(caseItems: List<CaseItem>): LongArray

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertInvestigations(investigations: List<Investigation>): LongArray

    // Rows that could not be inserted (id -1) are updated instead.
    fun insertOrUpdateInvestigations(investigations: ArrayList<Investigation>): LongArray {
        // The ids line up with the input list, so index i tells which investigation collided.
        val ids = insertInvestigations(investigations)
        val toUpdate = ArrayList<Investigation>()
        // An empty input gives an empty range and an empty id array back.
        for (i in 0..ids.size - 1) {
            if (ids[i] == -1L) toUpdate.add(investigations[i])
        }
        // When any row is updated, the result is a zeroed LongArray sized by the update count
        // instead of the insert ids. Example: for 5 investigations where 2 already exist, ids are
        // like [7,-1,8,-1,9], 2 rows are updated, and [0,0] is returned.
        return if (toUpdate.isNotEmpty()) LongArray(updateInvestigations(toUpdate)) else ids
    }

    // Rows that could not be inserted (id -1) are updated instead.
    fun insertOrUpdateCases(caseItems: ArrayList<CaseItem>): LongArray {
        val ids = insertCases(caseItems)
        val toUpdate = ArrayList<CaseItem>()
        for (i in 0..ids.size - 1) {
            if (ids[i] == -1L) toUpdate.add(caseItems[i])
        }
        // Same result rule as insertOrUpdateInvestigations: with any collision, a zeroed array
        // sized by the number of cases updated is returned.
        return if (toUpdate.isNotEmpty()) LongArray(updateCase(toUpdate)) else ids
    }

    /**
     * REPLACE overwrites surveys that share a primary key with stored ones.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSurvey(survey: List<Survey>): LongArray?


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFiles(items: List<FormFile>): LongArray

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateFile(file: FormFile): Int

    /**
     * Matches by primary key and returns the number changed, which insertOrUpdateInvestigations
     * uses as an array size.
     */
    @Update
    fun updateInvestigations(investigations: List<Investigation>): Int

    /**
     * Matches by primary key and returns the number changed, which insertOrUpdateCases uses as an
     * array size.
     */
    @Update
    fun updateCase(investigations: List<CaseItem>): Int

    /**
     * The ArrayList arguments are stored through Room type converters for those column types.
     */
    @Query("UPDATE Investigation SET resources = :resources, items = :items WHERE identifier = :investigationIdentifier")
    fun updateInvestigation(
        resources: ArrayList<String>?,
        items: ArrayList<String>?,
        investigationIdentifier: String?
    ): Int

    /**
     * Responses never inserted on the server that are not soft-deleted.
     */
    @Query("Select * FROM Response WHERE insertedOnServer == 0 AND isDeleted == 0")
    fun getLocalResponsesToBeInserted(): List<Response>

    /** Responses restored from the archives on the device, not yet on the server. */
    @Query("SELECT * FROM Response WHERE localArchiveStatus = 'LOCAL_ACTIVATED' AND isDeleted == 0")
    fun getLocalActivatedResponses(): List<Response>

    /**
     * Responses already on the server whose local changes are not yet marked as updated there.
     */
    @get:Query("Select * FROM Response WHERE insertedOnServer == 1 AND updatedOnServer == 0 AND isDeleted == 0")
    val localResponsesToBeUpdated: List<Response>

    @Query(
        "Select * from ResponseItem WHERE responseIdentifier = :responseIdentifier"
    )
    fun getLocalResponseItems(responseIdentifier: String?): List<ResponseItem>

    /**
     * Matches each item by primary key and returns the number of rows changed.
     */
    @Update
    fun editLocalResponseItem(itemList: List<ResponseItem>): Int

    /**
     * Only responses whose case is not soft-deleted and that are not soft-deleted, newest first.
     */
    @Query("Select Response.* FROM Response INNER JOIN CaseItem ON Response.caseIdentifier = CaseItem.uri AND CaseItem.isDeleted == 0 WHERE Response.caseIdentifier = :caseIdentifier AND Response.isDeleted == 0 ORDER BY Response.creation DESC")
    fun getCaseResponses(caseIdentifier: String?): List<Response>


    /**
     * Room stores the Boolean as 0 or 1. Passing false puts a response that is on the server back
     * into localResponsesToBeUpdated.
     */
    @Query("UPDATE Response SET updatedOnServer = :updated WHERE identifier = :identifier")
    fun changeResponseUpdatedFlag(identifier: String?, updated: Boolean)

    /**
     * Passing false puts a case that is on the server back into editedLocalCases, unless it is
     * soft-deleted.
     */
    @Query("UPDATE CaseItem SET updatedOnServer = :updated WHERE uri = :uri")
    fun changeCaseUpdatedFlag(uri: String, updated: Boolean)

    /**
     * Responses of the investigation that are not soft-deleted.
     */
    @Query("SELECT COUNT(Response.identifier)  FROM Response WHERE investigation = :investigationIdentifier AND isDeleted == 0")
    suspend fun getResponsesCount(investigationIdentifier: String?): Int

    /**
     * Matches rows by identifier.
     */
    @Query("Update FormFile SET uploadStatus = :status WHERE  identifier = :id")
    suspend fun updateFileStatus(
        id: String?,
        status: String?
    ): Int

    /**
     * Matches a single file by identifier and returns the number of rows changed.
     */
    @Query("Update FormFile SET taskIdentifier = :taskId WHERE  identifier = :id")
    suspend fun updateFileTaskId(
        id: String?,
        taskId: String?,
    ): Int

    /**
     * Moves every file of the old response identifier to the new one. updateLocalResponse and
     * updateLocalResponseItem rename the Response and ResponseItem rows, and all three are needed
     * for a response's files and items to follow its new identifier.
     */
    @Query("Update FormFile SET responseIdentifier = :responseIdentifier WHERE responseIdentifier = :previousResponseIdentifier")
    suspend fun updateFileResponseIdentifier(
        responseIdentifier: String?,
        previousResponseIdentifier: String?
    )

    /**
     * Reassigns a single file, matched by its own identifier.
     */
    @Query("Update FormFile SET responseIdentifier = :responseIdentifier WHERE  identifier = :id")
    suspend fun updateFileResponseId(
        id: String?,
        responseIdentifier: String?
    )

    /**
     * Writes the upload progress value into the uploaded column.
     */
    @Query("Update FormFile SET uploaded = :percentage WHERE  identifier = :id")
    suspend fun updateFilePercentage(
        id: String?,
        percentage: Double
    ): Int

    /**
     * Moves a single response to another case and returns the number of rows changed.
     */
    @Query("UPDATE Response SET caseIdentifier = :caseIdentifier WHERE identifier = :responseIdentifier")
    fun editLocalResponse(responseIdentifier: String, caseIdentifier: String): Int

    /**
     * Every response of the old case identifier is moved. updateLocalCase(String, String) renames
     * the case uri itself.
     */
    @Query("UPDATE Response SET caseIdentifier = :caseIdentifier WHERE caseIdentifier = :previousCaseIdentifier")
    fun updateLocalResponseWithCase(caseIdentifier: String?, previousCaseIdentifier: String?)

    /**
     * Marks the case as updated on the server, so it leaves editedLocalCases.
     */
    @Query("UPDATE CaseItem SET updatedOnServer = 1 WHERE uri = :caseIdentifier")
    fun patchLocalCase(caseIdentifier: String?)

    /**
     * Renames the response key. ResponseItem and FormFile rows still hold the old value until they
     * are renamed too.
     */
    @Query("UPDATE Response SET identifier = :responseIdentifier WHERE identifier = :previousResponseIdentifier")
    fun updateLocalResponse(responseIdentifier: String?, previousResponseIdentifier: String?)

    /**
     * The map is stored through a Room type converter for HashMap.
     */
    @Query("UPDATE Response SET items = :items WHERE identifier = :responseIdentifier")
    fun updateLocalResponseItems(items: HashMap<String, String>?, responseIdentifier: String?)


    /**
     * Matches the case by primary key and writes all of its fields.
     */
    @Update
    fun updateLocalCase(caseItem: CaseItem): Int

    /**
     * Renames the case by uri.
     */
    @Query("UPDATE CaseItem set uri  = :caseIdentifier WHERE uri = :previousCaseIdentifier")
    fun updateLocalCase(caseIdentifier: String?, previousCaseIdentifier: String?)

    /**
     * Moves all items of the old response identifier to the new one.
     */
    @Query("UPDATE ResponseItem set responseIdentifier = :responseIdentifier WHERE responseIdentifier = :previousResponseIdentifier")
    fun updateLocalResponseItem(responseIdentifier: String?, previousResponseIdentifier: String?)

    /**
     * The default conflict strategy is ABORT, so a duplicate key throws instead of returning -1.
     */
    @Insert
    fun insertLocalCase(caseItem: CaseItem): Long

    /**
     * Looks up a case by uri only.
     */
    @Query("SELECT * FROM CaseItem WHERE uri = :caseIdentifier")
    fun getLocalCase(caseIdentifier: String?): LiveData<CaseItem>

    /**
     * Finds a case whether the identifier is stored in uri or in localUri. If several rows match,
     * the first returned row is used.
     */
    @Query("SELECT * FROM CaseItem WHERE (uri = :caseIdentifier OR localUri = :caseIdentifier)")
    fun getCase(caseIdentifier: String?): CaseItem?

    @Query("SELECT * FROM SurveyUiItem WHERE identifier = :identifier")
    fun getSurveyFileTypeUiItem(identifier: String?): SurveyUiItem?

    @Insert
    fun insertLocalResponse(response: Response): Long

    /**
     * true hides the response from every query in this interface that requires isDeleted == 0.
     */
    @Query("UPDATE Response SET isDeleted = :isDelete WHERE identifier = :responseIdentifier")
    suspend fun changeSoftDeleteFlag(responseIdentifier: String?, isDelete: Boolean)

    /**
     * Despite the name, this deletes Response rows of the survey, whether or not they are
     * soft-deleted.
     */
    @Query("DELETE FROM Response WHERE survey = :surveyIdentifier")
    suspend fun deleteFilesWhichAreSoftDeleted(surveyIdentifier: String)

    /**
     * Paged responses of one investigation and case whose status is not the given one.
     */
    @Query("SELECT $SURVEY_RESPONSES_COLS  FROM Response LEFT JOIN Survey ON Survey.hexIdentifier = Response.survey WHERE Response.investigation = :investigationIdentifier AND Response.caseIdentifier = :caseIdentifier AND Response.isDeleted == 0 AND Response.status != :status ORDER BY Response.creation DESC")
    fun geCasesResponsesList(
        investigationIdentifier: String,
        caseIdentifier: String,
        status: String?
    ): DataSource.Factory<Int, SurveyResponses>

    /**
     * An INNER JOIN, so responses whose survey row is absent are not listed. The filter is on
     * Survey.investigation, not on Response.investigation.
     */
    @Query("SELECT $SURVEY_RESPONSES_COLS FROM Survey" +
            " INNER JOIN Response ON Survey.hexIdentifier = Response.survey" +
            " WHERE Survey.investigation = :investigationIdentifier AND Response.isDeleted == 0 ORDER BY Response.creation DESC")
    /**
     * Paged survey responses of the investigation, newest first.
     */
    fun getInvestigationResponsesList(investigationIdentifier: String): DataSource.Factory<Int, SurveyResponses>

    /**
     * Removes every notification row of the survey and returns how many there were.
     */
    @Query("DELETE FROM ReminderNotification WHERE surveyIdentifier = :surveyIdentifier")
    fun deleteNotificationReminder(surveyIdentifier: String?): Int

    /**
     * Reads the SQLite rowid of the survey's notification row.
     */
    @Query("SELECT rowId FROM ReminderNotification WHERE surveyIdentifier = :surveyIdentifier")
    fun getNotificationId(surveyIdentifier: String?): Int

    /**
     * ABORT is the default, so inserting an existing key throws.
     */
    @Insert
    fun insertNotificationReminder(notification: ReminderNotification): Long

    /**
     * The files of one response.
     */
    @Query("SELECT * FROM FormFile WHERE FormFile.responseIdentifier = :responseIdentifier")
    fun getResponseFiles(responseIdentifier: String?): List<FormFile>

    /**
     * The surveyIdentifier argument is matched against FormFile.itemIdentifier, so files of every
     * response for that item are returned.
     */
    @Query("SELECT * FROM FormFile WHERE FormFile.itemIdentifier = :surveyIdentifier")
    fun getFilesWithItemIdentifier(surveyIdentifier: String?): LiveData<List<FormFile>>

    /**
     * Observed form; getFilesWithResponseIdentifier is the one-shot read of the same rows.
     */
    @Query("SELECT * FROM FormFile WHERE FormFile.itemIdentifier = :surveyIdentifier AND responseIdentifier = :responseIdentifier")
    fun observeFilesWithResponseIdentifier(surveyIdentifier: String?, responseIdentifier: String): LiveData<List<FormFile>>

    @Query("SELECT * FROM FormFile WHERE FormFile.itemIdentifier = :surveyIdentifier AND responseIdentifier = :responseIdentifier")
    fun getFilesWithResponseIdentifier(surveyIdentifier: String?, responseIdentifier: String?): MutableList<FormFile>

    /**
     * Returns at most one file; if several share the remote identifier within the response, the
     * first returned is used.
     */
    @Query("SELECT * FROM FormFile WHERE  remoteIdentifier = :remoteIdentifier AND FormFile.responseIdentifier = :responseIdentifier LIMIT 1")
    fun getFileWithRemoteId(remoteIdentifier: String?,   responseIdentifier: String): FormFile?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertResponses(responses: List<Response>): LongArray

    /**
     * REPLACE keeps one billing row per key and overwrites it on each insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertInvestigationBilling(billing: InvestigationBilling): Long

    /**
     * Returns null when no billing is stored for the investigation.
     */
    @Query("SELECT * FROM InvestigationBilling WHERE identifier = :investigationIdentifier")
    fun getLocalBilling(investigationIdentifier: String?): InvestigationBilling?

    @Query("SELECT * FROM FormFile WHERE FormFile.identifier = :identifier")
    fun getFile(identifier: String?): FormFile

    /**
     * Returns null when no response has that identifier.
     */
    @Query("SELECT * FROM Response WHERE identifier = :identifier")
    fun getResponse(identifier: String?): Response?

    @Query("SELECT * FROM Response WHERE identifier = :responseIdentifier")
    fun getLocalResponseWithoutObserving(responseIdentifier: String?): Response?

    @Query("SELECT * FROM FormFile WHERE FormFile.responseIdentifier = :responseIdentifier AND FormFile.itemIdentifier = :itemIdentifier")
    fun getResponseAndSurveyFiles(itemIdentifier: String?, responseIdentifier: String?): MutableList<FormFile>

    /**
     * Looks up by identifier, whereas getResponseWithLocalIdentifier looks up by localIdentifier.
     */
    @Query("SELECT * FROM Response WHERE identifier = :responseIdentifier")
    fun getLocalResponse(responseIdentifier: String?): LiveData<Response>

    @Query("SELECT * FROM Response WHERE localIdentifier = :responseIdentifier")
    fun getResponseWithLocalIdentifier(responseIdentifier: String?): LiveData<Response>

    /**
     * Both sync flags are set, with no isDeleted filter, so soft-deleted responses are included.
     */
    @Query("SELECT * FROM Response WHERE insertedOnServer = 1 AND updatedOnServer = 1")
    fun getSyncedResponses(): List<Response>

    /**
     * Returns null when the survey has no counter yet, which insertOrUpdateRecurrenceCount uses to
     * decide whether to insert.
     */
    @Query("SELECT * from $RECURRENCE_COUNT  WHERE surveyIdentifier = :surveyIdentifier")
    fun getSurveyRecurrenceCount(surveyIdentifier: String?): SurveyReminderResponseCount?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecurrenceCount(count: SurveyReminderResponseCount): Long

    /**
     * Latest response at or after time, with isDeleted = 1.
     */
    @Query("select * from Response where survey = :surveyHex and creation >= :time and responder = :userId and isDeleted = 1 order by creation desc limit 1")
    suspend fun getSurveyResponse(surveyHex: String?, time: Long, userId: String?): Response?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSurveyStartDate(startDate: SurveyStartDate): Long

    /**
     * Returns null until insertOrUpdateSurveyStartDate has stored a date for the survey.
     */
    @Query("select * from $RECURRENCE_START_DATE where surveyId = :surveyIdentifier")
    fun getSurveyStartDate(surveyIdentifier: String?): SurveyStartDate?

    @Query("SELECT * from Survey where hexIdentifier = :surveyHex")
    suspend fun getSurvey(surveyHex: String?): Survey?


    suspend fun insertOrUpdateRecurrenceCount(count: SurveyReminderResponseCount) {
        // A new counter is stored as given. An existing one is raised by one and rewritten only
        // when GeneralUtils.getAbsoluteDate differs for the stored and the new updatedAt. Example:
        // stored count 3 with differing values stores 4; with equal values nothing is written.
        count.run {
            // Through run, surveyIdentifier is the count's own field. When the survey is missing
            // or its reminders are null, the method returns without writing.
            getSurvey(surveyIdentifier)?.reminders ?: return
            val existingCount = getSurveyRecurrenceCount(surveyIdentifier)
            // Logs at error level on every call that gets past the reminder check.
            Timber.e("existingCount: $existingCount")
            if (existingCount == null)
                insertRecurrenceCount(count)
            else if (GeneralUtils.getAbsoluteDate(existingCount.updatedAt) != GeneralUtils.getAbsoluteDate(
                    count.updatedAt
                )
            ) {
                // The caller's object is changed before the REPLACE write, so it carries the
                // stored count afterwards.
                count.count = existingCount.count + 1
                insertRecurrenceCount(count)
            }
        }
    }

    /**
     * Only inserts: once a start date exists, later calls leave it, so the date recorded is that
     * of the first call for the survey.
     */
    suspend fun insertOrUpdateSurveyStartDate(surveyIdentifier: String) {
        val existingDate = getSurveyStartDate(surveyIdentifier)
        if (existingDate == null) insertSurveyStartDate(
            SurveyStartDate(
                surveyIdentifier,
                Date()
            )
        )
    }

    /**
     * REPLACE overwrites items with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSurveyUiItems(items: List<SurveyUiItem>): LongArray

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertResponsesItems(responses: List<ResponseItem>): LongArray

    /**
     * Writes the value column directly. getSurveyUiItemListWithValues still overlays any
     * ResponseItem value on top of it.
     */
    @Query("UPDATE SurveyUiItem SET value = :change WHERE identifier = :itemIdentifier")
    suspend fun updateSurveyItem(change: String, itemIdentifier: String)

    /**
     * Observed values of one response, which getSurveyUiItemListWithValues merges into the survey
     * items.
     */
    @Query("SELECT * FROM ResponseItem WHERE responseIdentifier = :responseIdentifier")
    fun getResponseValues(responseIdentifier: String): LiveData<List<ResponseItem>>

}
