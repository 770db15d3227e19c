package com.norrelia.host

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowToast

/**
 * The host's part of running the app under Robolectric: starts the launcher activity, follows the
 * activities the app starts and the results they return, types, taps and reads the screen (views
 * and Compose content).
 */
class Screen {
    private val stack = ArrayList<ActivityController<out Activity>>()
    val activity: Activity get() = stack.last().get()
    /** What the app handed to other apps (mail, viewers, camera, picker, scanner), oldest first. */
    val outside = ArrayList<Intent>()
    /** The last of those that asks for a result, until it is answered. */
    private var asked: IntentForResult? = null
    /** The app's request for permissions, which the system shows until the user taps Allow or Deny. */
    private var asking: IntentForResult? = null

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
        stack.lastOrNull()?.pause()?.stop()?.let { show(it, false) }
        stack.add(Robolectric.buildActivity(cls, intent).setup().also { show(it) })
    }

    /** Lets the main thread and the app's background work run, then follows what it started. */
    fun settle(): Screen {
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            val current = stack.last()
            val next = shadowOf(current.get()).nextStartedActivity
            when {
                next?.component?.className?.startsWith(current.get().packageName + ".") == true -> start(next)
                next != null -> shadowOf(current.get()).nextStartedActivityForResult?.takeIf { it.intent.filterEquals(next) }.let {
                    if (next.action == "android.content.pm.action.REQUEST_PERMISSIONS") asking = it
                    else { outside.add(next); asked = it ?: asked }
                }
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
        front(previous)
    }

    /** Brings a stopped activity back to the front: it restarts, and its window is shown again. */
    private fun front(controller: ActivityController<out Activity>) = show(controller.restart().start().resume())

    /** Shows and focuses an activity's window in front, or hides it behind another, as the window manager does. */
    private fun show(controller: ActivityController<out Activity>, shown: Boolean = true) {
        val root = controller.get().window.decorView.parent ?: return
        root.javaClass.getMethod("dispatchAppVisibility", Boolean::class.javaPrimitiveType).invoke(root, shown)
        controller.windowFocusChanged(shown)
    }

    fun view(id: String): View {
        val viewId = activity.resources.getIdentifier(id, "id", activity.packageName)
        return windows().firstNotNullOfOrNull { it.findViewById<View>(viewId) }
            ?: error("no view '$id' on ${activity.javaClass.simpleName}:\n${text()}")
    }

    /** The field with this id, or the form's field with this label. */
    fun field(target: String): EditText = (runCatching { view(target) }.getOrNull() ?: shown().firstOrNull {
        it is TextView && it !is EditText && it.text.toString().removeSuffix(" *") == target
    }?.let { label -> views(label.parent as View).firstOrNull { it is EditText && it.isShown } }
        ?: error("no field '$target' on ${activity.javaClass.simpleName}:\n${text()}")) as EditText

    /**
     * Types into the field with this id, or the form's field with this label, then leaves it as a user moving on does;
     * a dropdown keeps focus, its list showing the choices the typed text filters, as under a phone's keyboard.
     */
    fun type(target: String, text: String): Screen {
        field(target).run { requestFocus(); setText(text); if (this !is AutoCompleteTextView) clearFocus() }
        return settle()
    }

    /**
     * Touches, as a finger does (down, then up), the view with this id, the form's field with this label, or else the view showing this text (an
     * empty field its hint) or described so, in the shown dialog, sheet or popup first, a row before a toolbar's
     * title; a button a swipe revealed; Allow or Deny on the system's question for permissions; a list's row by the
     * list's view id and the row's number as shown, the first 1 (`recyclerViewFiles 2`, a row that shows no text); of Compose
     * buttons showing the same text, one by its number (`Done 2`).
     */
    fun tap(target: String): Screen {
        if (target in listOf("Allow", "Deny") && asking != null) return allow(target == "Allow").let { settle() }
        val revealed = drawn?.takeIf { it.list.isShown }
        val label = revealed?.labels?.get(target)
        drawn = null
        val v = if (label != null) null else Regex("(\\S+) (\\d+)").matchEntire(target)?.destructured?.let { (id, n) ->
            runCatching { (view(id) as ViewGroup).getChildAt(n.toInt() - 1) }.getOrNull() }
            ?: runCatching { view(target) }.getOrNull() ?: runCatching { field(target) }.getOrNull() ?: find(target)
        if (label != null) {
            // a button the swipe revealed: the list's own touch listener reads the tap once no double tap follows
            val time = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { finger(revealed!!.list, time, it, label.x, label.y) }
            frames(600)
        } else if (v != null) touch(v)
        else (nodes().firstOrNull { it.text() == target && SemanticsActions.OnClick in it.config } ?: Regex("(.+) (\\d+)").matchEntire(target)
            ?.destructured?.let { (text, n) -> nodes().filter { it.text() == text && SemanticsActions.OnClick in it.config }.getOrNull(n.toInt() - 1) })
            ?.let { it.config[SemanticsActions.OnClick].action!!() }
            ?: error("nothing to tap: '$target' on ${activity.javaClass.simpleName}:\n${text()}")
        return settle()
    }

    /** The text a view shows: its own, or an empty field's hint. */
    private fun shows(v: View) = (v as? TextView)?.run { if (text.isEmpty() && this is EditText) hint?.toString() else text.toString() }

    /** Holds a finger on the view showing this text, as a user starting multi-select does. */
    fun hold(target: String): Screen {
        touch(find(target) ?: error("nothing to hold: '$target' on ${activity.javaClass.simpleName}:\n${text()}"),
            ViewConfiguration.getLongPressTimeout() + 100L)
        return settle()
    }

    private fun find(target: String): View? = windows().firstNotNullOfOrNull { window ->
        views(window).filter { it.isShown && (shows(it) == target || it.contentDescription?.toString() == target) }
            .minByOrNull { v -> generateSequence(v.parent) { it.parent }.any { it is Toolbar || it is android.widget.Toolbar } }
    }

    /** A finger's touch at the middle of [v] (down, then up after [hold] ms) on the view that takes it, and the frames after it. */
    private fun touch(v: View, hold: Long = 0) {
        frames(20)
        var target = v
        while (!target.isClickable && !target.isLongClickable && target.parent is View) target = target.parent as View
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val base = IntArray(2).also { target.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        fun event(action: Int) = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action,
            at[0] - base[0] + v.width / 2f, at[1] - base[1] + v.height / 2f, 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN }
        target.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN))
        if (hold > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold))
        target.dispatchTouchEvent(event(MotionEvent.ACTION_UP))
        frames(600)
    }

    /** Lets [ms] of the screen's frames pass: animations run, sliding layouts (the drawer) settle, [draw] draws. */
    private fun frames(ms: Int, draw: () -> Unit = {}) = repeat(ms / 20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        windows().forEach { window -> views(window).forEach { it.computeScroll() } }
        draw()
    }

    /** A finger's event at ([x], [y]) on [v], given to its window as the screen would. */
    private fun finger(v: View, down: Long, action: Int, x: Float, y: Float) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + x, at[1] + y, 0)
        v.rootView.dispatchTouchEvent(event.apply { source = InputDevice.SOURCE_TOUCHSCREEN })
    }

    /**
     * Answers, as the other app would, the last intent the app handed out for a result: the barcode scanner reads
     * [answer], the camera writes the file [answer] where the app asks, a picker hands back the file [answer].
     */
    fun answer(answer: String): Screen {
        val intent = asked?.intent ?: error("the app asks no other app for a result")
        val output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)
        val result = when {
            intent.action == "com.google.zxing.client.android.SCAN" -> Intent().putExtra("SCAN_RESULT", answer)
            // the app's own FileProvider (its manifest's) takes the write
            output != null -> null.also {
                activity.contentResolver.openOutputStream(output)!!.use { File(answer).inputStream().copyTo(it) }
            }
            else -> Intent().setData(Uri.fromFile(File(answer).absoluteFile))
        }
        asked = null
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, result)
        return settle()
    }

    /** Draws a stroke with a finger across the view with this id (the signature pad). */
    fun draw(id: String): Screen {
        val pad = view(id)
        stroke(pad) { i -> PointF(pad.width * (0.2f + 0.06f * i), pad.height * if (i % 2 == 0) 0.3f else 0.7f) }
        return settle()
    }

    /** The phone is now at this position (the host's stand-in hands it to the app's location requests). */
    fun locate(latitude: Double, longitude: Double): Screen {
        HostLocation.locate(latitude, longitude)
        return settle()
    }

    /** Answers the app's request for permissions as the system's dialog does when the user taps Allow or Deny. */
    private fun allow(allowed: Boolean) {
        val names = asking!!.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        if (allowed) shadowOf(activity.application).grantPermissions(*names)
        val results = IntArray(names.size) { if (allowed) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        val data = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results)
        Activity::class.java.getDeclaredMethod("dispatchActivityResult", String::class.java, Int::class.java, Int::class.java,
            Intent::class.java, String::class.java).apply { isAccessible = true }
            .invoke(activity, "@android:requestPermissions:", asking!!.requestCode, Activity.RESULT_OK, data, "permissions")
        asking = null
    }

    /** Opens the navigation drawer with a finger's swipe from the screen's left edge. */
    fun drawer(): Screen {
        val drawer = views(activity.window.decorView).first { it is DrawerLayout } as DrawerLayout
        slide(drawer, drawer.height / 2f, 2f, drawer.width * 0.8f)
        return settle()
    }

    /**
     * Swipes the row showing this text to the left with a finger, the list drawn as the screen draws it meanwhile;
     * the labels drawn on the buttons the swipe reveals are shown by [text] and reached by [tap].
     */
    fun swipe(target: String): Screen {
        frames(20)
        val row = find(target) ?: error("nothing to swipe: '$target' on ${activity.javaClass.simpleName}:\n${text()}")
        val list = generateSequence(row) { it.parent as? View }.first { it is RecyclerView }
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val base = IntArray(2).also { list.getLocationInWindow(it) }
        val canvas = Labels(list)
        slide(list, at[1] - base[1] + row.height / 2f, list.width * 0.9f, list.width * 0.1f) { list.draw(canvas) }
        drawn = canvas
        return settle()
    }

    /** A finger's slide across [v] at height [y] from [from] to [to], and the frames after it, each drawn by [draw]. */
    private fun slide(v: View, y: Float, from: Float, to: Float, draw: () -> Unit = {}) {
        stroke(v, draw) { i -> PointF(from + (to - from) * i / 10, y) }
        frames(600, draw)
    }

    /** A finger's stroke on [v] through the points [at] 0 to 10 (down, moves, up), each followed by a frame drawn by [draw]. */
    private fun stroke(v: View, draw: () -> Unit = {}, at: (Int) -> PointF) {
        val time = SystemClock.uptimeMillis()
        for (i in 0..10) {
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == 10) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            at(i).let { finger(v, time, action, it.x, it.y) }
            frames(20, draw)
        }
    }

    /** What the last swipe revealed: the labels drawn on a list, where they were drawn. */
    private var drawn: Labels? = null

    private class Labels(val list: View) : Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888)) {
        val labels = LinkedHashMap<String, PointF>()
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            labels[text] = PointF(x + paint.measureText(text) / 2, y - paint.textSize / 2)
            super.drawText(text, x, y, paint)
        }
    }

    /** Sends the app to the background and brings it back, as the launcher icon would. */
    fun background(): Screen {
        stack.last().pause().stop()
        front(stack.last())
        return settle()
    }

    /** Turns the phone: the activity in front is made anew from its saved state, as on a configuration change. */
    fun rotate(): Screen {
        show(stack.last().recreate())
        return settle()
    }

    /** The back key: it closes the shown dialog, sheet or popup first, else it goes to the activity. */
    fun back(): Screen {
        val top = windows().first()
        if (top != activity.window.decorView) listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { top.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        else (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        return settle()
    }

    /** What the screen shows: the texts of its visible views and windows over it (dialogs, sheets, popups), and the last toast. */
    fun text(): String {
        val out = StringBuilder("[${activity.javaClass.simpleName}]\n")
        fun add(root: View) = views(root).filter { it is TextView && it.isShown }.forEach {
            val t = it as TextView
            val shown = if (t.text.isNullOrEmpty() && t is EditText) "(${t.hint ?: ""})" else t.text.toString()
            if (shown.isNotBlank()) out.append(shown).append('\n')
            t.error?.let { e -> out.append("! ").append(e).append('\n') }
        }
        val windows = windows()
        add(windows.last())
        nodes().mapNotNull { it.text() }.forEach { out.append(it).append('\n') }
        windows.dropLast(1).reversed().forEach { add(it) }
        drawn?.takeIf { it.list.isShown }?.labels?.keys?.forEach { out.append("[").append(it).append("]\n") }
        asking?.intent?.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")
            ?.let { out.append("Allow ${it.joinToString { p -> p.substringAfterLast('.') }}?\nAllow\nDeny\n") }
        ShadowToast.getTextOfLatestToast()?.let { out.append("toast: ").append(it).append('\n') }
        return out.toString()
    }

    /** The windows of the current activity, topmost first: its dialogs, sheets and popups, then its own. */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val all = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        val decor = activity.window.decorView
        val at = all.indexOf(decor)
        // the activity's dialogs made anew after a turn are added before its own window, and show over it
        return all.filterIndexed { i, v -> v !== decor && v.isShown &&
            (i > at || generateSequence(v.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity }) }.reversed() + decor
    }

    private fun shown(): List<View> = windows().flatMap { views(it) }.filter { it.isShown }

    /** The nodes of Compose content on the screen, by the views that hold it. */
    private fun nodes(): List<SemanticsNode> = views(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap {
        generateSequence(listOf(it.semanticsOwner.rootSemanticsNode)) { level -> level.flatMap { n -> n.children }.ifEmpty { null } }.flatten()
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString()

    /** The view and all the views within it. */
    fun views(root: View): List<View> =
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

    companion object {
        /** A phone screen tall enough that a whole form is laid out (`@Config(qualifiers = Screen.TALL)`). */
        const val TALL = "w360dp-h4000dp"
    }
}
