package com.norrelia.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.norrelia.R
import com.norrelia.ui.investigations.HomeActivity
import com.norrelia.utils.AppPreferences
import timber.log.Timber
import java.util.Random

/**
 * A Service extending FirebaseMessagingService to receive and handle app-specific notification events.
 */
class TeamscopeFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Called when a new message is received from Firebase Cloud Messaging
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.e("From: " + remoteMessage.from)
        // Check if the message contains data
        if (remoteMessage.data.isNotEmpty()) {
            Timber.e("Message data payload: " + remoteMessage.data)
        }
        // Check if the message contains a notification payload and display it
        remoteMessage.notification?.let {
            // This logs the survey identifier from the data map, not the notification body its
            // label names.
            Timber.e("Message Notification Body: " + remoteMessage.data["surveyIdentifier"])
            // Absent title or body fields fall back to empty strings, so the builder always gets
            // non-null text.
            val title = it.title ?: ""
            val body = it.body ?: ""
            // A missing key becomes the literal text "null" here, because toString() is called on
            // a nullable value, so the extra is never absent.
            val surveyIdentifier = remoteMessage.data["surveyIdentifier"].toString()
            // Only messages carrying a notification payload reach this point; data-only messages
            // are logged and then dropped.
            sendNotification(title, body, surveyIdentifier)
        }
    }
    /**
     * Called when a new token is generated for a device
     */
    override fun onNewToken(token: String) {
        Timber.d("Refreshed token received")
        AppPreferences(this).saveFirebaseToken(token)
        sendRegistrationToServer(token)
    }
    /**
     * Hook for handing the token to a server; currently it only logs the call
     */
    private fun sendRegistrationToServer(token: String) {
        Timber.d("sendRegistrationTokenToServer()")
    }
    /**
     * Display a notification with a given title, body, and surveyId, and open associated surveys
     */
    private fun sendNotification(title: String, messageBody: String, surveyId: String) {
        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtras(
            bundleOf(
                "surveyIdentifier" to surveyId,
                "INTENT_FROM" to this::class.java.simpleName
            )
        )
        val rand = Random()
        // A random request code keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT does not
        // overwrite the extras of an earlier notification still showing.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(this, rand.nextInt(1000000) /* Request code */, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_teamscope)
            .setContentTitle(title)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Android O and above require a notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with this id has no effect, so calling it on
            // every message is harmless.
            val channel = NotificationChannel(channelId,
                getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }
        // A random id means each message posts a separate notification instead of replacing the
        // last one; two ids can still collide.
        notificationManager.notify(rand.nextInt(1000000) /* ID of notification */, notificationBuilder.build())
    }
}
