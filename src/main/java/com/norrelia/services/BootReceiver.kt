/*
 * Re-arms the daily master alarm once the device finishes booting, since AlarmManager alarms are
 * cleared on reboot; other broadcasts are ignored.
 */
package com.norrelia.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.norrelia.services.Alarms.setMasterAlarm

import timber.log.Timber

class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if ("android.intent.action.BOOT_COMPLETED" == intent?.action) {
            Timber.e("${intent?.action}")
            context?.let { con ->
                with(Alarms) { con.setMasterAlarm() }
            }
        }
    }
}
