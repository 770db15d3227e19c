/*
 * Drives the case list of the DATA study: listing and search, adding a case, and archiving,
 * locking and unlocking by multi-select and by swipe. After each action, serverCase reads the
 * server's copy of the case. A polling loop of at most 20 settles waits until the server's
 * "hidden" or "lockedAt" field changes.
 */
package com.norrelia.ui.cases

import com.norrelia.stubs.server.StubServer
import com.norrelia.ui.CASE1
import com.norrelia.ui.DATA
import com.norrelia.ui.STUDY
import com.norrelia.ui.get
import com.norrelia.ui.signedIn
import com.norrelia.ui.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CasesTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(8089, DATA, false)
    }

    @After
    fun stopServer() = server.stop()

    /**
     * first throws when no case on the server has this label. The add test relies on this to tell
     * whether the case exists yet.
     */
    private fun serverCase(label: String) =
        server.get("investigation/$STUDY/cases").getAsJsonArray("cases").map { it.asJsonObject }.first { it["label"].asString == label }

    @Test
    fun listsTheServerCasesAndSearches() {
        val screen = signedIn().until("Case One")
        assertTrue(screen.text(), "Case Two" in screen.text())
        // The search action is a menu item, so it is clicked through Robolectric's activity
        // shadow.
        shadowOf(screen.activity).clickMenuItem(com.norrelia.R.id.search)
        screen.type("edit_text_search", "Two")
        // The test waits for "Case One" to disappear, which shows the filter for "Two" has been
        // applied.
        val text = screen.until("Case One", false).text()
        assertTrue(text, "Case Two" in text && "Case One" !in text)
    }

    @Test
    fun newCaseIsStoredAndSent() {
        // This changes the stub's billing setting for the study before the app signs in and loads
        // it.
        server.setBilling(STUDY, false)
        val screen = signedIn().until("Case One").tap("Add").type("edit_text_case", "Case Three").tap("button_ok")
        assertTrue(screen.until("Case Three").text(), "Case Three" in screen.text())
        // runCatching turns the missing-label exception into a failure, so the loop settles until
        // the new case appears on the server.
        repeat(20) { if (runCatching { serverCase("Case Three") }.isFailure) screen.settle() }
        assertEquals(STUDY, serverCase("Case Three")["investigation"].asString)
    }

    @Test
    fun multiSelectArchivesLocksAndUnlocks() {
        val screen = signedIn().until("Case One").hold("Case Two").tap("Archive").until("Case Two", false)
        assertFalse(screen.text(), "Case Two" in screen.text())
        screen.hold("Case One").tap("Lock")
        repeat(20) { if (!serverCase("Case One").has("lockedAt")) screen.settle() }
        // This is checked only after the lock polling, which also gives the earlier archive
        // request time to reach the server.
        assertTrue(serverCase("Case Two")["hidden"].asBoolean)
        screen.hold("Case One").tap("Unlock")
        // The loop settles while the server still has a lockedAt field for the case, because
        // unlocking removes it.
        repeat(20) { if (serverCase("Case One").has("lockedAt")) screen.settle() }
        assertFalse(serverCase("Case One").has("lockedAt"))
    }

    @Test
    fun swipeLocksUnlocksAndArchives() {
        val screen = signedIn().until("Case Two").swipe("Case Two").tap("Lock")
        repeat(20) { if (!serverCase("Case Two").has("lockedAt")) screen.settle() }
        assertTrue(serverCase("Case Two").has("lockedAt"))
        // the swipe's buttons act on the list shown again after a case was opened
        screen.tap("Case One").until("Intake").back().until("Case Two").swipe("Case Two").tap("Unlock")
        repeat(20) { if (serverCase("Case Two").has("lockedAt")) screen.settle() }
        assertFalse(serverCase("Case Two").has("lockedAt"))
        screen.swipe("Case Two").tap("Archive").until("Case Two", false)
        // Archiving sets "hidden" on the server, so this loop waits for it to become true.
        repeat(20) { if (!serverCase("Case Two")["hidden"].asBoolean) screen.settle() }
        assertTrue(serverCase("Case Two")["hidden"].asBoolean)
    }
}
