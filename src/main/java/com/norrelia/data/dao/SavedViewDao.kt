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

/**
 * Saved views and the survey, response and file data they display.
 */
@Dao
interface SavedViewDao {
    /**
     * REPLACE removes the conflicting row and inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSavedView(view: SavedView?)

    /**
     * Batch form of insertSavedView.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSavedViews(views: List<SavedView?>?)

    /**
     * Renames a view. Nothing happens if oldId does not exist.
     */
    @Query("UPDATE SavedView SET id = :newId WHERE id = :oldId")
    fun updateSavedViewId(oldId: String?, newId: String)

    /**
     * Entity delete, matched by primary key.
     */
    @Delete
    fun deleteSavedView(savedView: SavedView?)

    /**
     * Matches on viewId, not id.
     */
    @Query("Delete FROM SavedView WHERE viewId IN (:views)")
    fun deleteSavedViews(views:List<String?>?)

    /**
     * Updates by primary key.
     */
    @Update
    fun updateSavedView(savedView: SavedView)

    /**
     * Observed. It emits null while no view has that id.
     */
    @Query("select $SAVED_VIEW_COLS from SavedView where id = :viewId")
    fun getSavedView(viewId: String): LiveData<SavedView?>?

    @Query("select $SAVED_VIEW_COLS from SavedView where id = :viewId")
    fun getSavedViewWithoutObserving(viewId: String): SavedView?

    @Query("select $SAVED_VIEW_COLS from SavedView where resourceId = :investigationIdentifier")
    fun getSavedViews(investigationIdentifier: String): LiveData<MutableList<SavedView?>?>?

    @Query("select $SAVED_VIEW_COLS from SavedView where resourceId = :investigationIdentifier")
    fun getSavedViewsWithoutObserving(investigationIdentifier: String): MutableList<SavedView?>?

    @Query("select $SURVEY_RESPONSES_COLS FROM Response INNER JOIN Survey ON Survey.identifier = Response.survey WHERE Response.survey = :surveyIdentifier")
    fun getViewResponses(surveyIdentifier: String): LiveData<MutableList<Response?>?>?

    @Query("select $SURVEY_RESPONSES_COLS FROM Response INNER JOIN Survey ON Survey.identifier = Response.survey WHERE Response.survey = :surveyIdentifier")
    fun getViewResponsesWithoutObserving(surveyIdentifier: String): MutableList<Response?>?

    @Query("SELECT * FROM Response WHERE identifier = :identifier")
    fun getResponse(identifier: String?): Response?



    @Query("select * from Survey where identifier = :surveyIdentifier")
    fun getSurvey(surveyIdentifier: String): LiveData<Survey?>?

    @Query("select * from Survey where identifier = :surveyIdentifier")
    fun getSurveyWithoutObserving(surveyIdentifier: String): Survey?

    @Query("SELECT * FROM SurveyUiItem WHERE identifier = :identifier AND type = 'file'")
    fun getSurveyFileTypeUiItem(identifier: String): SurveyUiItem?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertViewResponses(responses: List<Response?>?)

    /**
     * REPLACE overwrites item values with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertResponsesItems(responses: List<ResponseItem?>?): LongArray?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSurveyUiItems(items: List<SurveyUiItem?>?): LongArray?

    @Query("""
        SELECT id, so_identifier, createdAt, surveyCreatedAt FROM SurveyUiItem WHERE surveyId = :surveyIdentifier ORDER BY `order` ASC
    """)
    /**
     * Selects only four columns. Other fields keep their defaults.
     */
    fun getSurveyUiItemList(surveyIdentifier: String): LiveData<List<SurveyUiItem?>?>?

    @Query("""
        SELECT id, so_identifier, createdAt, surveyCreatedAt FROM SurveyUiItem WHERE surveyId = :surveyIdentifier ORDER BY `order` ASC
    """)
    /**
     * One-shot form of getSurveyUiItemList with the same four columns.
     */
    fun getSurveyUiItemListWithoutObserving(surveyIdentifier: String): MutableList<SurveyUiItem?>?

    @Query("SELECT * FROM FormFile WHERE FormFile.model_id = :responseIdentifier AND FormFile.currentItemId = :itemIdentifier  ORDER BY FormFile.`createdAt` DESC")
    fun getResponseAndSurveyFiles(itemIdentifier: String?, responseIdentifier: String?): List<FormFile?>?

    @Query("SELECT * FROM FormFile WHERE  file_url = :remoteIdentifier AND FormFile.model_id = :responseIdentifier ORDER BY createdAt DESC LIMIT 1")
    fun getFileWithRemoteId(remoteIdentifier: String, responseIdentifier: String): FormFile?

    @Query("DELETE FROM SurveyUiItem WHERE identifier IN (:presentIds) AND surveyId = :surveyIdentifier")
    fun deleteSurveyUiItem(presentIds: MutableList<String?>?, surveyIdentifier: String): Int

    /**
     * Entity delete, matched by primary key.
     */
    @Delete
    fun deleteFiles(files: List<FormFile?>?)

}
