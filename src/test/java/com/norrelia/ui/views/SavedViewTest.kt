package com.norrelia.ui.views

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.norrelia.stubs.server.StubServer
import com.norrelia.ui.DATA
import com.norrelia.ui.signedIn
import com.norrelia.ui.until
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
}
