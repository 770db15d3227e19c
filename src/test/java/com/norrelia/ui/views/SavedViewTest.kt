package com.norrelia.ui.views

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.norrelia.stubs.server.StubServer
import com.norrelia.ui.DATA
import com.norrelia.ui.STUDY
import com.norrelia.ui.get
import com.norrelia.ui.signedIn
import com.norrelia.ui.until
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SavedViewTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(8089, DATA, false)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun savedViewShowsItsTable() {
        val screen = signedIn().until("Case One").tap("Case One").until("Intake")
        (screen.view("drawer") as DrawerLayout).openDrawer(GravityCompat.START, false)
        screen.settle().tap("Saved views").until("Names")
        val text = screen.tap("Names").until("Ann").text()
        assertTrue(text, "Name" in text && "Ann" in text)
    }

    @Test
    fun aResponseEditedFromTheTableReachesTheServer() {
        server.setBilling(STUDY, false)
        val screen = signedIn().until("Case One").tap("Case One").until("Intake")
        (screen.view("drawer") as DrawerLayout).openDrawer(GravityCompat.START, false)
        screen.settle().tap("Saved views").until("Names")
        // the preview and the form read their data after a moment of the app's clock
        val wait = { repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); screen.settle() } }
        screen.tap("Names").until("Ann").tap("Ann").also { wait() }.tap("form_edit").also { wait() }
        fun all(v: View): List<View> = if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)
        (all(screen.activity.window.decorView).first { it is EditText && it.text.toString() == "Ann" } as EditText)
            .run { requestFocus(); setText("Bea"); clearFocus() }
        val held = { server.get("investigation/$STUDY/responses").toString() }
        screen.tap("form_save")
        repeat(5) { if (""""abc123":"Bea"""" !in held()) wait() }
        assertTrue(held(), """"abc123":"Bea"""" in held())
    }
}
