package com.norrelia.host

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/**
 * The host's part of running the app under Robolectric: starts the launcher activity, follows the
 * activities the app starts and the results they return, types, taps and reads the screen.
 */
class Screen {
    private val stack = ArrayList<ActivityController<out Activity>>()
    val activity: Activity get() = stack.last().get()

    fun launch(): Screen {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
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
        } ?: error("nothing to tap: '$target' on ${activity.javaClass.simpleName}:\n${text()}")
        // a tap on a plain text reaches the row that holds it
        var clicked = v
        while (!clicked.isClickable && clicked.parent is View) clicked = clicked.parent as View
        clicked.performClick()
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
        ShadowAlertDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { add(it) }
        ShadowToast.getTextOfLatestToast()?.let { out.append("toast: ").append(it).append('\n') }
        return out.toString()
    }

    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) }
        else listOf(root)
}
