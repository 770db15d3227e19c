package com.norrelia.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import timber.log.Timber

/**
 * Receives every broadcast built by Alarms; it only logs the ACTION extra, which is null for the
 * master alarm.
 */
class AlarmReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Timber.e("Alarm has set off ${intent?.getStringExtra(Alarms.ACTION)}")
    }
}
