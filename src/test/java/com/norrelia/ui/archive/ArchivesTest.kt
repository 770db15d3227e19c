package com.norrelia.ui.archive

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.norrelia.stubs.server.StubServer
import com.norrelia.ui.DATA
import com.norrelia.ui.STUDY
import com.norrelia.ui.get
import com.norrelia.ui.signedIn
import com.norrelia.ui.until
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArchivesTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(8089, DATA, false)
    }

    @After
    fun stopServer() = server.stop()

    private fun serverCase(label: String) =
        server.get("investigation/$STUDY/cases").getAsJsonArray("cases").map { it.asJsonObject }.first { it["label"].asString == label }

    @Test
    fun archivesListsArchivedCasesAndRestores() {
        val screen = signedIn().until("Case One")
        assertFalse(screen.text(), "Case Old" in screen.text())
        (screen.view("drawer") as DrawerLayout).openDrawer(GravityCompat.START, false)
        screen.settle().tap("Archives").until("Case Old")
        assertTrue(screen.text(), "Case Old" in screen.text() && "Case One" !in screen.text())
        screen.hold("Case Old").tap("Restore").until("Case Old", false)
        repeat(20) { if (serverCase("Case Old")["hidden"].asBoolean) screen.settle() }
        assertFalse(serverCase("Case Old")["hidden"].asBoolean)
    }
}
