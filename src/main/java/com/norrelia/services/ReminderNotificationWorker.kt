/*
 * Posts a survey reminder notification from a background worker, unless the current user has
 * already answered that survey today. doWork looks up the notification service, makes sure the
 * reminder channel exists, then reads the survey identifier from its input data and blocks while
 * getSurveyDetails runs. getSurveyDetails checks the repository for a response, loads the survey
 * and passes a ReminderNotification to generateNotification. generateNotification posts the
 * notification and then stores the reminder and a recurrence record. The notificationManager field
 * must be set before either of the later two methods runs, which doWork does first.
 */
package com.norrelia.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.norrelia.R
import com.norrelia.data.model.ReminderNotification
import com.norrelia.data.model.SurveyReminderResponseCount
import com.norrelia.repository.AppRepository
import com.norrelia.ui.investigations.HomeActivity
import com.norrelia.utils.AppPreferences
import com.norrelia.utils.GeneralUtils
import java.util.Date
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class ReminderNotificationWorker(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams), KoinComponent {
    private val repo: AppRepository by inject()
    /**
     * Set only in doWork, and every use goes through a safe call, so a null manager silently skips
     * the channel setup and the notify call.
     */
    private var notificationManager: NotificationManager? = null

    companion object {
        const val SURVEY_CHANNEL_ID = "survey_notification_channel"
    }

    override fun doWork(): Result {
        notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is registered again on every run; on API 26 and above, registering an
        // existing channel ID does not create a duplicate.
        createNotificationChannel()
        val surveyIdentifier = inputData.getString("SURVEY_IDENTIFIER")
        // If the input has no SURVEY_IDENTIFIER, nothing is posted and the work still reports
        // success.
        surveyIdentifier?.let { getSurveyDetails(it) }
        return Result.success()
    }

    // Fetching Surveys against survey identifier
    private fun getSurveyDetails(surveyIdentifier: String) {
        // The lookup and notification complete on the worker thread before doWork returns
        // success; the work is never retried from here.
        runBlocking {
            val userID = AppPreferences(context).getUserID()
            // check if survey has already been completed
            val surveyResponse = withContext(Dispatchers.IO) {
                // The lookup uses the survey identifier, the value of GeneralUtils.getAbsoluteDate
                // for the current time and the stored user ID; any non-null result means no
                // reminder is shown.
                repo.getSurveyResponse(
                    surveyIdentifier,
                    GeneralUtils.getAbsoluteDate(Date()).time,
                    userID
                )
            }
            if (surveyResponse == null) {
                val survey = withContext(Dispatchers.IO) {
                    repo.getSurvey(surveyIdentifier)
                }
                Timber.e(survey.toString())
                survey?.let {
                    // A missing reminders block or notification text gives an empty subject or
                    // body, but the notification is still posted.
                    val notification = ReminderNotification(
                        subject = it.reminders?.notification?.subject ?: "",
                        body = it.reminders?.notification?.body ?: "",
                        createdAt = Date(),
                        surveyIdentifier = survey.hexIdentifier,
                        surveyName = survey.title,
                        surveyInvestigation = survey.investigation
                    )
                    generateNotification(notification)
                }
            }
        }
    }

    private suspend fun generateNotification(notification: ReminderNotification) {
        val intent = Intent(context, HomeActivity::class.java).apply {
            putExtras(
                bundleOf(
                    Pair("SURVEY_IDENTIFIER", notification.surveyIdentifier),
                    Pair("INTENT_FROM", ReminderNotificationWorker::class.java.simpleName)
                )
            )
        }
        // assigning random for uniqueness of different alarm pending intent so that it doesn't replace the old ones
        val random = Random()
        // The request code is a random value from 0 to 999999; FLAG_IMMUTABLE satisfies the
        // mutability flag that Android 12 and later require for pending intents.
        val pendingIntent =
            PendingIntent.getActivity(context, random.nextInt(1000000), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val builder = NotificationCompat.Builder(
            context,
            SURVEY_CHANNEL_ID
        )
            .setSmallIcon(R.drawable.ic_teamscope)
            .setColor(Color.parseColor("#67778E"))
            .setContentTitle(notification.subject)
            .setContentText(notification.body)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_ALL)

        // Each run draws a fresh random ID, so a new reminder appears next to earlier ones instead
        // of replacing them.
        val notificationId = random.nextInt(1000000)
        notificationManager?.notify(
            notificationId,
            builder.build()
        )

        // insert notification against survey completion
        withContext(Dispatchers.IO) {
            // The reminder is only recorded after notify has been called, so a stored reminder
            // means a post was attempted.
            repo.insertNotificationReminder(notification)
        }
        // Each call builds the record with a count of 1 and the current time for this survey
        // identifier.
        val reminderResponseCount =
            SurveyReminderResponseCount(notification.surveyIdentifier, 1, Date())
        // increment recurrence count
        withContext(Dispatchers.IO) {
            repo.insertOrUpdateRecurrenceCount(reminderResponseCount)
        }
    }

    // Create new Channel
    private fun createNotificationChannel() {
        // Notification channels exist only from API 26 (O); on older versions the builder's
        // channel ID is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                SURVEY_CHANNEL_ID,
                "Survey notification",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                enableLights(true)
                enableVibration(true)
                lightColor = Color.RED
                description = "Survey Reminders"
            }
            notificationManager?.createNotificationChannel(notificationChannel)
        }
    }
}
