/*
 * Schedules the broadcasts that AlarmReceiver turns into work: a daily master alarm near noon, and
 * an exact reminder for each survey at a given hour and minute. Each method builds an explicit
 * Intent for AlarmReceiver and wraps it in a broadcast PendingIntent. It then cancels any alarm
 * held by an equal PendingIntent and sets a new one. A reminder carries ACTION set to
 * SHOW_NOTIFICATION and the survey id, while the master alarm carries no ACTION; this is how
 * AlarmReceiver tells the two apart.
 */
package com.norrelia.services

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import java.util.Calendar

import timber.log.Timber

object Alarms {

    /**
     * Fixed request code for the master PendingIntent, so each call finds and replaces the same
     * daily alarm.
     */
    private const val DAILY_MASTER_ALARM = 1212
    private const val ALARM_ACTION = "com.teamscope.alarm"
    /**
     * Extra key whose value SHOW_NOTIFICATION marks a survey reminder; with any other value, or
     * none, AlarmReceiver runs the master worker.
     */
    const val ACTION = "ACTION"
    const val SHOW_NOTIFICATION = "SHOW_NOTIFICATION"
    const val SURVEY_IDENTIFIER = "SURVEY_IDENTIFIER"

    /**
     * Sets the repeating daily alarm; because it cancels the previous one first, repeated calls
     * leave a single alarm.
     */
    fun Context.setMasterAlarm() {
        val alarmMgr = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarmIntent = Intent(this, AlarmReceiver::class.java)
        alarmIntent.action = ALARM_ACTION
        alarmIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)

        // FLAG_UPDATE_CURRENT keeps one PendingIntent for this request code and replaces its
        // extras if it already exists.
        val alarmPendingIntent = PendingIntent.getBroadcast(
            this,
            DAILY_MASTER_ALARM,
            alarmIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        alarmIntent.data = Uri.parse("custom://" + System.currentTimeMillis())

        // cancel existing intent, if running
        alarmMgr.cancel(alarmPendingIntent)

        val alarmStartTime = Calendar.getInstance()
        val nowCal = Calendar.getInstance()
        alarmStartTime.set(Calendar.HOUR_OF_DAY, 12)
        alarmStartTime.set(Calendar.MINUTE, 0)
        alarmStartTime.set(Calendar.SECOND, 0)
        // Example: a call at 15:10 is past noon today, so the first alarm is noon tomorrow; a call
        // at 09:00 gives noon today.
        if (nowCal.after(alarmStartTime)) {
            Timber.e("Hey, Added a day")
            alarmStartTime.add(Calendar.DATE, 1)
        }

        Timber.e("alarmStartTime hour: ${alarmStartTime.time.time}")

        // Inexact, so the system may shift delivery to batch it with other alarms; it then repeats
        // about every 24 hours.
        alarmMgr.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            alarmStartTime.timeInMillis,
            AlarmManager.INTERVAL_DAY,
            alarmPendingIntent
        )
    }

    /**
     * Schedules a one-time reminder for surveyId at hour:minute local time, today if that time is
     * still ahead, else tomorrow.
     */
    fun Context.setAlarmByHourAndMinute(
        hour: Int,
        minute: Int,
        surveyId: String
    ) {
        // cancel existing intent, if running
        val alarmMgr = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarmIntent = Intent(this, AlarmReceiver::class.java)
        alarmIntent.action = ALARM_ACTION
        alarmIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        alarmIntent.putExtra(ACTION, SHOW_NOTIFICATION)
        alarmIntent.putExtra(SURVEY_IDENTIFIER, surveyId)
        // Request code 0 is shared by every survey, so cancelling it clears any alarm held by an
        // equal PendingIntent.
        val alarmPendingIntent = PendingIntent.getBroadcast(
            this,
            0,
            alarmIntent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        alarmIntent.data = Uri.parse("custom://" + surveyId)
        alarmMgr.cancel(alarmPendingIntent)

        // A request code and data URI derived from the survey give the same PendingIntent on each
        // call for that survey, so the cancel below removes its earlier reminder.
        val requestCode = surveyId.hashCode()
        Timber.e(requestCode.toString())

        // FLAG_ONE_SHOT lets this PendingIntent be sent once, so each reminder fires a single time
        // and must be set again for a later day.
        val alarmReminderPendingIntent = PendingIntent.getBroadcast(
            this,
            requestCode,
            alarmIntent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )



        alarmIntent.data = Uri.parse("custom://" + System.currentTimeMillis())
        // cancel existing intent, if running
        alarmMgr.cancel(alarmReminderPendingIntent)

        val alarmStartTime = Calendar.getInstance()
        alarmStartTime.set(Calendar.HOUR_OF_DAY, hour)
        alarmStartTime.set(Calendar.MINUTE, minute)
        alarmStartTime.set(Calendar.SECOND, 0)
        // increment date if we already passed the time
        val nowCal = Calendar.getInstance()
        if (nowCal.after(alarmStartTime)) {
            Timber.e("Hey, Added a day")
            alarmStartTime.add(Calendar.DATE, 1)
        }

        if (alarmStartTime.after(nowCal)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // will fire exactly at the alarmStartTime
                Timber.e("alarmStartTime hour: $hour minute: $minute")
                // From API 23 this fires at the exact time even while the device is idle in Doze.
                alarmMgr.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    alarmStartTime.timeInMillis,
                    alarmReminderPendingIntent
                )
            } else {
                // Releases before API 23 have no Doze idle mode, so plain setExact fires at the
                // exact time.
                alarmMgr.setExact(
                    AlarmManager.RTC_WAKEUP,
                    alarmStartTime.timeInMillis,
                    alarmReminderPendingIntent
                )
            }
        }
    }
}
