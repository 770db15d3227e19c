package com.norrelia.host

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/**
 * The host's part of running the app under Robolectric: starts the launcher activity, follows the
 * activities the app starts and the results they return, types, taps and reads the screen (views
 * and Compose content).
 */
class Screen {
    private val stack = ArrayList<ActivityController<out Activity>>()
    val activity: Activity get() = stack.last().get()
    /** What the app handed to other apps (mail, viewers), oldest first. */
    val outside = ArrayList<Intent>()

    /** Starts the launcher activity, or hands it a link (`norrelia://link?data=...`) as the system would. */
    fun launch(link: String? = null): Screen {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        if (link != null) launcher.setAction(Intent.ACTION_VIEW).setData(android.net.Uri.parse(link))
        start(launcher)
        return settle()
    }

    private fun start(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        stack.lastOrNull()?.pause()?.stop()
        stack.add(Robolectric.buildActivity(cls, intent).setup())
    }

    /** Lets the main thread and the app's background work run, then follows what it started. */
    fun settle(): Screen {
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            val current = stack.last()
            val next = shadowOf(current.get()).nextStartedActivity
            when {
                next != null && next.component != null -> start(next)
                next != null -> outside.add(next)
                current.get().isFinishing -> finish(current)
                else -> Thread.sleep(20)
            }
            if (stack.isEmpty()) return this
        }
        return this
    }

    private fun finish(finished: ActivityController<out Activity>) {
        val shadow = shadowOf(finished.get())
        finished.pause().stop().destroy()
        stack.remove(finished)
        val previous = stack.lastOrNull() ?: return
        shadowOf(previous.get()).receiveResult(finished.intent, shadow.resultCode, shadow.resultIntent)
        previous.restart().start().resume()
    }

    fun view(id: String): View {
        val res = activity.resources
        val viewId = res.getIdentifier(id, "id", activity.packageName)
        return activity.window.decorView.findViewById<View>(viewId)
            ?: ShadowAlertDialog.getLatestDialog()?.findViewById(viewId)
            ?: error("no view '$id' on ${activity.javaClass.simpleName}:\n${text()}")
    }

    fun type(id: String, text: String): Screen {
        (view(id) as EditText).setText(text)
        return settle()
    }

    /** Taps the view with this id, or else the first visible view showing this text. */
    fun tap(target: String): Screen {
        val byId = runCatching { view(target) }.getOrNull()
        val v = byId ?: views(activity.window.decorView).firstOrNull {
            it is TextView && it.isShown && it.text.toString() == target
        }
        // a tap on a plain text reaches the row that holds it
        var clicked = v
        while (clicked != null && !clicked.isClickable && clicked.parent is View) clicked = clicked.parent as View
        clicked?.performClick() ?: nodes().firstOrNull { it.text() == target && SemanticsActions.OnClick in it.config }
            ?.let { it.config[SemanticsActions.OnClick].action!!() }
            ?: error("nothing to tap: '$target' on ${activity.javaClass.simpleName}:\n${text()}")
        return settle()
    }

    /** Sends the app to the background and brings it back, as the launcher icon would. */
    fun background(): Screen {
        stack.last().pause().stop()
        stack.last().restart().start().resume()
        return settle()
    }

    fun back(): Screen {
        (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        return settle()
    }

    /** What the screen shows: the texts of its visible views, the last dialog and the last toast. */
    fun text(): String {
        val out = StringBuilder("[${activity.javaClass.simpleName}]\n")
        fun add(root: View) = views(root).filter { it is TextView && it.isShown }.forEach {
            val t = it as TextView
            val shown = if (t.text.isNullOrEmpty() && t is EditText) "(${t.hint ?: ""})" else t.text.toString()
            if (shown.isNotBlank()) out.append(shown).append('\n')
            t.error?.let { e -> out.append("! ").append(e).append('\n') }
        }
        add(activity.window.decorView)
        nodes().mapNotNull { it.text() }.forEach { out.append(it).append('\n') }
        ShadowAlertDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { add(it) }
        ShadowToast.getTextOfLatestToast()?.let { out.append("toast: ").append(it).append('\n') }
        return out.toString()
    }

    /** The nodes of Compose content on the screen, by the views that hold it. */
    private fun nodes(): List<SemanticsNode> = views(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap {
        generateSequence(listOf(it.semanticsOwner.rootSemanticsNode)) { level -> level.flatMap { n -> n.children }.ifEmpty { null } }.flatten()
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString()

    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) }
        else listOf(root)

    /** Fires the app's alarms that are due, or else the next one, delivering each PendingIntent as the system would. */
    fun alarm(): Screen {
        val alarms = shadowOf(activity.getSystemService(android.app.AlarmManager::class.java))
        val now = java.util.Calendar.getInstance().timeInMillis
        alarms.scheduledAlarms.filter { it.triggerAtTime <= now }.ifEmpty { listOfNotNull(alarms.peekNextScheduledAlarm()) }
            .ifEmpty { error("no alarm set") }.forEach { alarms.fireAlarm(it) }
        return settle()
    }

    /** A restart of the device: its alarms are gone, then BOOT_COMPLETED reaches the app's receivers. */
    fun reboot(): Screen {
        val manager = activity.getSystemService(android.app.AlarmManager::class.java)!!
        shadowOf(manager).scheduledAlarms.forEach { it.operation?.let(manager::cancel) ?: manager.cancel(it.onAlarmListener!!) }
        activity.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        return settle()
    }

    /** A push message with this data, handed to the app's messaging service as the system would. */
    fun push(data: Map<String, String>): Screen {
        val info = activity.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(activity.packageName), 0)
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.setupService(Class.forName(info.single().serviceInfo.name) as Class<out com.google.firebase.messaging.FirebaseMessagingService>)
        service.onMessageReceived(com.google.firebase.messaging.RemoteMessage(android.os.Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))
        return settle()
    }

    /** Taps the posted notification with this title: sends its content intent and follows the activity it starts. */
    fun notification(title: String): Screen {
        val manager = activity.getSystemService(android.app.NotificationManager::class.java)!!
        val posted = manager.activeNotifications.lastOrNull { it.notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)?.toString() == title }
            ?: error("no notification '$title'")
        if (posted.notification.flags and android.app.Notification.FLAG_AUTO_CANCEL != 0) manager.cancel(posted.tag, posted.id)
        posted.notification.contentIntent.send()
        return settle()
    }
}
