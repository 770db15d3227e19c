/*
 * Room access for an investigation's saved views and the data they display: the view rows, the
 * responses of one survey, the survey's form items, and the files attached to responses. Several
 * reads come in pairs: a LiveData form that re-emits when its tables change, and a
 * WithoutObserving form that returns once and, by Room's default, must run off the main thread.
 * Every insert uses REPLACE, so writing a view, response, item or file with an existing key
 * overwrites it.
 */
package com.norrelia.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.norrelia.data.model.FormFile
import com.norrelia.data.model.Response
import com.norrelia.data.model.ResponseItem
import com.norrelia.data.model.SavedView
import com.norrelia.data.model.Survey
import com.norrelia.data.model.SurveyUiItem

@Dao
interface SavedViewDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSavedView(view: SavedView)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSavedViews(views: List<SavedView>)

    /**
     * Renames a view's identifier in place and keeps its other columns. A null oldId matches no
     * row, because = null is never true in SQL.
     */
    @Query("UPDATE SavedView SET identifier = :newId WHERE identifier = :oldId")
    fun updateSavedViewId(oldId: String?, newId: String)

    /**
     * Deletes by the SavedView primary key.
     */
    @Delete
    fun deleteSavedView(savedView: SavedView)

    /**
     * Matches on identifier.
     */
    @Query("Delete FROM SavedView WHERE identifier IN (:views)")
    fun deleteSavedViews(views:List<String>)

    /**
     * Matches the view by primary key and writes all of its fields.
     */
    @Update
    fun updateSavedView(savedView: SavedView)

    /**
     * Every view read here loads the columns listed in SAVED_VIEW_COLS.
     */
    @Query("select $SAVED_VIEW_COLS from SavedView where identifier = :viewId")
    fun getSavedView(viewId: String): LiveData<SavedView>

    @Query("select $SAVED_VIEW_COLS from SavedView where identifier = :viewId")
    fun getSavedViewWithoutObserving(viewId: String): SavedView

    /**
     * Observed list of one investigation's views, re-emitted when SavedView changes.
     */
    @Query("select $SAVED_VIEW_COLS from SavedView where investigationIdentifier = :investigationIdentifier")
    fun getSavedViews(investigationIdentifier: String): LiveData<List<SavedView>>

    @Query("select $SAVED_VIEW_COLS from SavedView where investigationIdentifier = :investigationIdentifier")
    fun getSavedViewsWithoutObserving(investigationIdentifier: String): List<SavedView>

    /**
     * The INNER JOIN with Survey means responses are returned only while their survey row is
     * stored, even though the filter is on Response.survey.
     */
    @Query("select Response.* FROM Response INNER JOIN Survey ON Survey.hexIdentifier = Response.survey WHERE Response.survey = :surveyIdentifier")
    fun getViewResponses(surveyIdentifier: String): LiveData<List<Response>>

    @Query("select Response.* FROM Response INNER JOIN Survey ON Survey.hexIdentifier = Response.survey WHERE Response.survey = :surveyIdentifier")
    fun getViewResponsesWithoutObserving(surveyIdentifier: String): List<Response>

    /**
     * Returns null when no response has that identifier.
     */
    @Query("SELECT * FROM Response WHERE identifier = :identifier")
    fun getResponse(identifier: String?): Response?



    @Query("select * from Survey where hexIdentifier = :surveyIdentifier")
    fun getSurvey(surveyIdentifier: String): LiveData<Survey?>

    @Query("select * from Survey where hexIdentifier = :surveyIdentifier")
    fun getSurveyWithoutObserving(surveyIdentifier: String): Survey?

    @Query("SELECT * FROM SurveyUiItem WHERE identifier = :identifier AND type = 'file'")
    fun getSurveyFileTypeUiItem(identifier: String): SurveyUiItem

    /**
     * REPLACE overwrites stored responses that have the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertViewResponses(responses: List<Response>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertResponsesItems(responses: List<ResponseItem>): LongArray

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSurveyUiItems(items: List<SurveyUiItem>): LongArray

    /**
     * Unlike DatabaseDao.getSurveyUiItems, tableView items are included.
     */
    @Query("""
        SELECT * FROM SurveyUiItem WHERE surveyIdentifier = :surveyIdentifier ORDER BY `order` ASC
    """)
    /**
     * The survey's items, observed, in display order.
     */
    fun getSurveyUiItemList(surveyIdentifier: String): LiveData<List<SurveyUiItem>>

    @Query("""
        SELECT * FROM SurveyUiItem WHERE surveyIdentifier = :surveyIdentifier ORDER BY `order` ASC
    """)
    /**
     * One-shot form of getSurveyUiItemList.
     */
    fun getSurveyUiItemListWithoutObserving(surveyIdentifier: String): List<SurveyUiItem>

    /**
     * Files of one form item within one response.
     */
    @Query("SELECT * FROM FormFile WHERE FormFile.responseIdentifier = :responseIdentifier AND FormFile.itemIdentifier = :itemIdentifier")
    fun getResponseAndSurveyFiles(itemIdentifier: String?, responseIdentifier: String?): List<FormFile>

    /**
     * Returns at most one file; the first returned row is used when several match.
     */
    @Query("SELECT * FROM FormFile WHERE  remoteIdentifier = :remoteIdentifier AND FormFile.responseIdentifier = :responseIdentifier LIMIT 1")
    fun getFileWithRemoteId(remoteIdentifier: String, responseIdentifier: String): FormFile?

    @Query("DELETE FROM SurveyUiItem WHERE identifier NOT IN (:presentIds) AND surveyIdentifier = :surveyIdentifier")
    fun deleteSurveyUiItem(presentIds: List<String>, surveyIdentifier: String): Int

    /**
     * Deletes by the FormFile primary key.
     */
    @Delete
    fun deleteFiles(files: List<FormFile>)

    /**
     * Returns null when no item has that identifier.
     */
    @Query("SELECT * FROM SurveyUiItem WHERE identifier = :itemId")
    fun getSurveyUiItemWithoutObserving(itemId: String): SurveyUiItem?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFormFiles(vararg files: FormFile)

    /**
     * Only itemIdentifier is matched, so files of every response for that item are returned.
     */
    @Query("SELECT * FROM FormFile WHERE itemIdentifier = :itemId")
    fun getFormFilesForResponseItem(itemId: String): List<FormFile>

}
