/*
 * Sits between a local reminders DAO and a remote data source. Plain reads go straight to the DAO,
 * and getAwsSecrets goes straight to the remote source. The two suspend sync methods fetch from
 * the remote source first. They change local data only when the response status is SUCCESS, and
 * then do the writes on the IO dispatcher. Survey sync stores the fetched surveys and start-date
 * records, while pending-task sync brings local pending reminders in line with the server list.
 */
package com.norrelia.repository

import androidx.lifecycle.LiveData

import com.norrelia.data.dao.RemindersDao
import com.norrelia.data.model.Reminder
import com.norrelia.data.model.ReminderNotification
import com.norrelia.data.model.SurveyStartDate
import com.norrelia.datasource.RemoteDataSource
import com.norrelia.network.Resource
import com.norrelia.utils.AwsKeys

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

class RemindersRepository(private val remindersDao: RemindersDao, private val dataSource: RemoteDataSource) {

    fun getReminderNotifications(investigationId: String): LiveData<List<ReminderNotification>> {
        return remindersDao.getReminderNotifications(investigationId)
    }

    fun getReminderNotificationsCount(): LiveData<Int> {
        return remindersDao.getReminderNotificationsCount()
    }

    fun clearAllNotifications(): Int {
        return remindersDao.clearAllNotifications()
    }

    fun getLocalReminder(identifier: String): Reminder {
        return remindersDao.getLocalReminder(identifier)
    }

    suspend fun getAllInvestigations(): List<String> {
        return remindersDao.getAllInvestigations()
    }

    suspend fun getSurveyWithReminders(investigationIdentifier: String) {
        val response = dataSource.getSurveyWithReminders(investigationIdentifier)
        if (response.status == Resource.Status.SUCCESS) {
            // If the data is null, or the survey list is null or empty, the block ends with no
            // local writes.
            withContext(Dispatchers.IO) {
                val surveyResponse = response.data ?: return@withContext
                val surveys = surveyResponse.surveys ?: return@withContext
                if (surveys.isEmpty()) return@withContext

                for (survey in surveys) {
                    // Each survey is tagged with the investigation before insertSurvey, so the
                    // stored rows record which investigation they were fetched for.
                    survey.investigation = investigationIdentifier
                }

                remindersDao.insertSurvey(surveys)

                //Creating record in SurveyStartDate, if a survey has reminders
                for (survey in surveys) {
                    // A survey with null reminders gets no start-date record, but one with an
                    // empty non-null list still gets one.
                    if (survey.reminders != null) {
                        remindersDao.insertOrUpdateSurveyStartDate(survey.hexIdentifier)
                    }
                }
            }
        }
    }

    fun getSurveyStartDate(surveyIdentifier: String): SurveyStartDate?{
        return remindersDao.getSurveyStartDate(surveyIdentifier)
    }

    suspend fun getPendingTasks(investigationId: String) {
        val res = dataSource.getPendingTasks( investigationId)
        if(res.status == Resource.Status.SUCCESS){
            withContext(Dispatchers.IO) {
                val localReminders = remindersDao.getPendingTasks()
                // When data is null, the local list has already been read, yet nothing is deleted
                // or inserted.
                val serverReminders = res.data ?: return@withContext

                /**
                 * Delete from the local ReminderNotifications
                 * All the records that are not available on the server
                 */
                val deletedRecords = mutableListOf<ReminderNotification>()
                // Matching is by identifier only, in a nested scan. For example, local {a,b,c}
                // against server {b,c,d} deletes only a, and d arrives later through
                // insertPendingReminders.
                for(local in localReminders){
                    var found = false
                    for(server in serverReminders){
                        if(local.identifier == server.identifier){
                            found = true
                            break
                        }
                    }
                    if(!found)
                        deletedRecords.add(local)
                }

                Timber.e("deleted tasks: ${deletedRecords.size}")
                remindersDao.deletePendingReminders(deletedRecords)


                /**
                 * Add record to the ReminderNotifications list
                 */
                for(server in serverReminders){
                    // Tagging runs after the deletion and before the insert, so every inserted row
                    // carries investigationId.
                    server.surveyInvestigation = investigationId
                }

                remindersDao.insertPendingReminders(serverReminders)
            }
        }
    }

    //AWS
    fun getAwsSecrets(): Resource<AwsKeys?> {
        // The Resource is returned unchanged, so callers must check its status themselves.
        return dataSource.getAwsSecrets()
    }
}
