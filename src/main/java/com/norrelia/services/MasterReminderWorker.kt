/*
 * Schedules the next alarm for each survey reminder when WorkManager runs this worker. doWork
 * calls checkForSurveyReminders, which first requests each investigation's survey with reminders
 * concurrently, then loads all surveys. It keeps each reminder that has not used up its allowed
 * repetitions and overlays any locally stored recurrence. getNextDate picks a time, from a cron
 * expression for "rolling" reminders or from the days elapsed since the survey start otherwise.
 * setReminder then passes an hour and minute to Alarms. The companion functions take all their
 * input as parameters, so they run without a worker instance.
 */
package com.norrelia.services

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.norrelia.network.models.Reminder
import com.norrelia.repository.AppRepository
import com.norrelia.repository.RemindersRepository
import com.norrelia.utils.CronExpression
import com.norrelia.utils.CronUtils
import com.norrelia.utils.CustomCronField
import com.norrelia.utils.GeneralUtils
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/** Worker that sets alarms for the reminders of all surveys. */
class MasterReminderWorker(
    val context : Context, workerParams: WorkerParameters) : Worker(context, workerParams), KoinComponent {

    /**
     * Both repositories are resolved lazily through Koin on first access, which happens inside
     * checkForSurveyReminders.
     */
    private val repo : AppRepository by inject()

    private val reminderRepo : RemindersRepository by inject()

    /**
     * An exception escaping checkForSurveyReminders is logged and turned into retry, so
     * WorkManager reruns the whole pass. Failures for a single reminder are caught further down
     * and still end in success.
     */
    override fun doWork(): Result {
        return try {
            checkForSurveyReminders()
            Result.success()
        } catch (e: Exception) {
            Timber.e(e)
            Result.retry()
        }
    }

    /**
     * Fetches all reminders and sets the next alarm.
     */
    private fun checkForSurveyReminders() {
        // This block runs to completion before doWork returns, so errors below change the
        // worker's result.
        runBlocking(Dispatchers.Main) {

            val investigations = withContext(Dispatchers.IO) { reminderRepo.getAllInvestigations() }
            // awaitAll makes every per-investigation lookup finish before the surveys are read;
            // the returned values are not used here.
            investigations.map {
                async {
                    withContext(Dispatchers.IO) {
                        reminderRepo.getSurveyWithReminders(it)
                    }
                }
            }.awaitAll()

            val surveys = withContext(Dispatchers.IO) { repo.getAllSurveys() }

            val reminders = mutableListOf<Reminder>()
            surveys.forEach {

                // Zero means no limit on repetitions. Example: an ends value whose text is "3x"
                // becomes 3; a recurrence count of 2 keeps the reminder, while a count of 3 skips
                // it. A null count is treated as 0.
                var numIteration = 0

                val reminderNumIterations = it.reminders?.ends
                if (reminderNumIterations != 0 && reminderNumIterations != null) {
                    numIteration = reminderNumIterations.toString().replace("x", "").toInt()
                }

                val recurrence = withContext(Dispatchers.IO) {
                   repo.getSurveyRecurrenceCount(it.hexIdentifier)
                }
                if (numIteration == 0 || (recurrence?.count ?: 0) < numIteration) {
                    it.reminders?.let { reminder ->
                        val reminderRec = withContext(Dispatchers.IO) {
                             // A locally stored recurrence overrides the survey's own. If there is
                             // no local reminder, or its recurrence is null, the survey reminder's
                             // recurrence stays. The survey's reminder object is changed in place.
                             reminderRepo.getLocalReminder(it.hexIdentifier)
                        }?.recurrence ?: reminder.recurrence

                        reminder.recurrence = reminderRec
                        reminder.surveyId = it.hexIdentifier

                        reminders.add(reminder)
                    }
                }
            }

            reminders.forEach { it ->
                Timber.e(it.toString())
                // The try wraps each reminder on its own, so a bad cron field in one reminder does
                // not stop alarms for the others.
                try {
                    val date = withContext(Dispatchers.IO) {
                        getNextDate(it)
                    }
                    if (date != null) {
                        setReminder(context, date, it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Calculates the next date for a reminder.
     */
    private fun getNextDate(reminder: Reminder) : Date? {
        Timber.e(reminder.type)
        return if (reminder.type == "rolling") {
            val cron = CronExpression(reminder.recurrence, false)
            // For rolling reminders, the next cron match after the current moment is used
            // directly.
            cron.nextTimeAfter(DateTime()).toDate()
        } else {
            val startDate = reminderRepo.getSurveyStartDate(reminder.surveyId)
            // If the survey has no stored start date, no alarm is set.
            if (startDate == null) {
                null
            } else {
                getNextFixedDate(startDate.startDate, reminder)
            }
        }
    }

    companion object {

        /**
         * Reads the cron day-of-week field as day numbers counted from the survey start, not as
         * weekdays. It returns today at the cron hour and minute if today's number matches,
         * otherwise null.
         */
        fun getNextFixedDate(startDate : Date, reminder: Reminder): Date? {
            val startCal = Calendar.getInstance()
            startCal.timeInMillis = GeneralUtils.getAbsoluteDate(startDate).time
            val currentCal = Calendar.getInstance()
            currentCal.timeInMillis = GeneralUtils.getAbsoluteDate(Date()).time
            val diffInMillis = currentCal.timeInMillis - startCal.timeInMillis
            val diffInDays = (diffInMillis / (1000 * 60 * 60 * 24))
            val cronFieldValue = CronUtils.getCronField(reminder.recurrence, CustomCronField.DAY_OF_WEEK.int)
            val days = cronFieldValue?.split(",")
            Timber.e("days: $days")
            // Adding 1 makes the start day day 1. Example: if the start was 4 days ago, diffInDays
            // is 4 and elapsedDays is 5. With the field "1-3,5", "1-3" fails and "5" matches.
            val elapsedDays = diffInDays.toInt() + 1
            if (days != null) {
                for (day in days) {
                    if (day.contains("-")) {
                        val splitDay = day.split("-")
                        Timber.e("splitDay: $splitDay")
                        Timber.e("elapsedDays: $elapsedDays")
                        val from = splitDay[0].toInt()
                        val to = splitDay[1].toInt()
                        // Both range ends are inclusive.
                        if (elapsedDays <= to && from <= elapsedDays) {
                            return getTime(reminder)
                        }
                    } else if (day == "*") {
                        return getTime(reminder)
                    } else {
                        Timber.e("day: $day")
                        Timber.e("elapsedDays: $elapsedDays")
                        // A non-numeric entry makes toInt throw, which reaches the per-reminder
                        // catch in checkForSurveyReminders.
                        if (day.toInt() == elapsedDays) {
                            return getTime(reminder)
                        }
                    }
                }
            }
            return null
        }

        private fun getTime(reminder: Reminder): Date {
            // Keeps today's date and sets hour and minute from the cron fields and seconds to 0. A
            // missing hour or minute field throws.
            val calendar = Calendar.getInstance()
            val cronFieldValue = CronUtils.getCronField(reminder.recurrence, CustomCronField.HOUR.int)
            val hour = cronFieldValue!!.toInt()
            calendar[Calendar.HOUR_OF_DAY] = hour
            val cronFieldValueMin = CronUtils.getCronField(reminder.recurrence, CustomCronField.MINUTE.int)
            val min = cronFieldValueMin!!.toInt()
            calendar[Calendar.MINUTE] = min
            calendar[Calendar.SECOND] = 0
            return calendar.time
        }

        /**
         * Sets the alarm.
         */
        fun setReminder(context: Context, date: Date?, rem: Reminder) {
            if (date != null) {
                val cal = Calendar.getInstance()
                cal.time = date
                // Only day-of-month numbers are compared. Example: a date today at 09:30 gives
                // hour 9 and minute 30, while a date on another day gives 0 and 0.
                val nextDate = cal[Calendar.DATE]
                val currentDate = Calendar.getInstance()[Calendar.DATE]
                Timber.e("nextDate: $nextDate >>> currentDate: $currentDate")
                val hour = if (currentDate == nextDate) cal[Calendar.HOUR_OF_DAY] else 0
                val minute = if (currentDate == nextDate) cal[Calendar.MINUTE] else 0
                Timber.e("hour: $hour >>> minute: $minute")
                with(Alarms) { context.setAlarmByHourAndMinute(hour, minute, rem.surveyId) }
            }
        }
    }

}
