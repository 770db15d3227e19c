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

/**
 * Reminder, notification and start-date storage.
 */
@Dao
interface RemindersDao {

    /**
     * REPLACE overwrites surveys with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSurvey(survey: List<Survey?>?): LongArray?

    @Query("SELECT distinct investigation FROM Reminder")
    suspend fun getAllInvestigations(): MutableList<String>

    /**
     * Non-null return type, so a missing row fails rather than returning null.
     */
    @Query("SELECT * FROM Reminder WHERE identifier = :identifier")
    fun getLocalReminder(identifier: String): Reminder

    /**
     * Observed count of notifications with both isVisible and isVisited at 0.
     */
    @Query("SELECT COUNT(id) FROM ReminderNotification WHERE isVisible = 0 AND isVisited = 0")
    fun getReminderNotificationsCount(): LiveData<Int>

    /**
     * Removes every notification whose isVisible is 0.
     */
    @Query("DELETE FROM ReminderNotification WHERE id = id AND isVisible = 0")
    fun clearAllNotifications(): Int

    /**
     * Notifications of one investigation with isVisible at 0, latest remind first.
     */
    @Query("SELECT * FROM ReminderNotification WHERE investigationId = :investigationId AND isVisible = 0 ORDER BY remind DESC")
    fun getReminderNotifications(investigationId: String): LiveData<List<ReminderNotification>>


    /**
     * Notifications whose id is not in ScheduledWorkerIds. An empty ScheduledWorkerIds returns all
     * of them.
     */
    @Query("select * from ReminderNotification where id not in (select id from ScheduledWorkerIds)")
    fun getPendingTasks(): List<ReminderNotification>?



    @Insert
    fun insertPendingReminders(reminders: List<ReminderNotification>)


    /**
     * Entity delete, matched by primary key.
     */
    @Delete
    fun deletePendingReminders(reminders: List<ReminderNotification>)

    /**
     * Null until a start date is stored.
     */
    @Query("select * from $RECURRENCE_START_DATE where surveyIdentifier = :surveyIdentifier")
    fun getSurveyStartDate(surveyIdentifier: String?): SurveyStartDate?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSurveyStartDate(startDate: SurveyStartDate?): Long

    /**
     * Stores the current date only when none is stored yet. Repeated calls keep the first date.
     */
    suspend fun insertOrUpdateSurveyStartDate(surveyIdentifier: String) {
        val localStartDate = getSurveyStartDate(surveyIdentifier)
        if (localStartDate == null)
            insertSurveyStartDate(SurveyStartDate(surveyIdentifier, Date()))
    }
}
