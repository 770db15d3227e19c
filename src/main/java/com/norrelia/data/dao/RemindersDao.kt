/*
 * Room access for reminder scheduling: the surveys and the investigations they belong to, the
 * Reminder stored per survey, ReminderNotification rows, and each survey's recurrence start date.
 * Notification rows are written in bulk with REPLACE, listed in full or per investigation, and
 * removed by key or all at once. insertOrUpdateSurveyStartDate reads first and writes only when no
 * date exists.
 */
package com.norrelia.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.norrelia.data.model.Reminder
import com.norrelia.data.model.ReminderNotification
import com.norrelia.data.model.Survey
import com.norrelia.data.model.SurveyStartDate
import java.util.Date

@Dao
interface RemindersDao {

    /**
     * REPLACE overwrites surveys that share a primary key with stored ones.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSurvey(survey: List<Survey>): LongArray

    /**
     * Each investigation identifier appears once, however many surveys it has.
     */
    @Query("SELECT distinct investigation FROM Survey")
    suspend fun getAllInvestigations(): MutableList<String>

    /**
     * Reads the reminder stored for one survey.
     */
    @Query("SELECT * FROM Reminder WHERE surveyIdentifier = :identifier")
    fun getLocalReminder(identifier: String): Reminder

    /**
     * Observed count of notifications.
     */
    @Query("SELECT COUNT(identifier) FROM ReminderNotification")
    fun getReminderNotificationsCount(): LiveData<Int>

    /**
     * Removes every notification.
     */
    @Query("DELETE FROM ReminderNotification WHERE identifier = identifier")
    fun clearAllNotifications(): Int

    /**
     * Notifications of one investigation, latest due first.
     */
    @Query("SELECT * FROM ReminderNotification WHERE surveyInvestigation = :investigationId ORDER BY dueAt DESC")
    fun getReminderNotifications(investigationId: String): LiveData<List<ReminderNotification>>


    /**
     * Every stored notification.
     */
    @Query("select * from ReminderNotification")
    fun getPendingTasks(): List<ReminderNotification>



    /**
     * REPLACE lets the same notification keys be written again without a conflict error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPendingReminders(reminders: List<ReminderNotification>)


    /**
     * Deletes by the primary key of each notification.
     */
    @Delete
    fun deletePendingReminders(reminders: List<ReminderNotification>)

    /**
     * Returns null until a start date is stored for the survey.
     */
    @Query("select * from $RECURRENCE_START_DATE where surveyId = :surveyIdentifier")
    fun getSurveyStartDate(surveyIdentifier: String?): SurveyStartDate?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSurveyStartDate(startDate: SurveyStartDate): Long

    /**
     * Only the first call for a survey stores a date; later calls leave it, so the recurrence
     * start stays at that first time.
     */
    suspend fun insertOrUpdateSurveyStartDate(surveyIdentifier: String) {
        val localStartDate = getSurveyStartDate(surveyIdentifier)
        if (localStartDate == null)
            insertSurveyStartDate(SurveyStartDate(surveyIdentifier, Date()))
    }
}
