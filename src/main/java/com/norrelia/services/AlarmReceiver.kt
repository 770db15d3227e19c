package com.norrelia.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import timber.log.Timber

/**
 * Receives every broadcast built by Alarms: a survey reminder (ACTION SHOW_NOTIFICATION) shows its
 * notification, the master alarm (no ACTION) sets the reminders' alarms again.
 */
class AlarmReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Timber.e("Alarm has set off ${intent?.getStringExtra(Alarms.ACTION)}")
        val work = if (intent?.getStringExtra(Alarms.ACTION) == Alarms.SHOW_NOTIFICATION)
            OneTimeWorkRequestBuilder<ReminderNotificationWorker>()
                .setInputData(workDataOf(Alarms.SURVEY_IDENTIFIER to intent.getStringExtra(Alarms.SURVEY_IDENTIFIER))).build()
        else OneTimeWorkRequestBuilder<MasterReminderWorker>().build()
        context?.let { WorkManager.getInstance(it).enqueue(work) }
    }
}
