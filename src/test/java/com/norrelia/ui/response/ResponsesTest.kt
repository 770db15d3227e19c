/*
 * Drives the case screen's response list through taps, long presses and swipes, then reads the
 * stub server's JSON to check that each action reached it. Every test starts a fresh StubServer
 * seeded with DATA and stops it afterwards, so no server state carries from one test to the next.
 * Actions that sync in the background are followed by bounded polling loops that settle or idle
 * the app until the server shows the change, and a final read of the server is what gets asserted.
 */
package com.norrelia.ui.response

import com.norrelia.stubs.server.StubServer
import com.norrelia.ui.CASE1
import com.norrelia.ui.DATA
import com.norrelia.ui.STUDY
import com.norrelia.ui.get
import com.norrelia.ui.idle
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

@RunWith(RobolectricTestRunner::class)
class ResponsesTest {
    /**
     * Assigned in startServer before every test and stopped in stopServer after it.
     */
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(8089, DATA, false)
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Returns CASE1's responses as JSON objects in the order the server lists them; the lock
     * checks look only at index 0.
     */
    private fun serverResponses() =
        server.get("investigation/$STUDY/case/$CASE1/responses").getAsJsonArray("responses").map { it.asJsonObject }

    @Test
    fun caseShowsItsActiveResponses() {
        val text = signedIn().until("Case One").tap("Case One").until("Intake").text()
        // Only the active response may be listed, so "Follow-up" must be absent while "Intake" is
        // present.
        assertTrue(text, "Intake" in text && "Follow-up" !in text)
    }

    @Test
    fun multiSelectLocksUnlocksAndArchives() {
        val screen = signedIn().until("Case One").tap("Case One").until("Intake").hold("Intake").tap("Lock")
        // Each of the 20 rounds settles only while the first response still lacks lockedAt, so the
        // loop stops costing time once the lock arrives; the assertion below still fails if it
        // never does.
        repeat(20) { if (!serverResponses()[0].has("lockedAt")) screen.settle() }
        assertTrue(serverResponses().toString(), serverResponses()[0].has("lockedAt"))
        screen.hold("Intake").tap("Unlock")
        repeat(20) { if (serverResponses()[0].has("lockedAt")) screen.settle() }
        // until with false waits for the archived row to leave the list.
        screen.hold("Intake").tap("Archive").until("Intake", false)
        assertFalse(screen.text(), "Intake" in screen.text())
        // Both of CASE1's responses must end archived, and the first must carry no lockedAt,
        // because it was unlocked before the archive.
        repeat(20) { if (serverResponses().count { it["status"].asString == "archive" } < 2) screen.settle() }
        assertEquals(listOf("archive", "archive"), serverResponses().map { it["status"].asString })
        assertFalse(serverResponses()[0].has("lockedAt"))
    }

    @Test
    fun newResponseIsBillingGated() {
        // Billing is left as the server starts it, so Add must show the billing message and not
        // the form picker.
        val unpaid = signedIn().until("Case One").tap("Case One").until("Intake").tap("Add").text()
        assertTrue(unpaid, "Billing issue" in unpaid && "Choose a form" !in unpaid)
    }

    @Test
    fun formPickerOpensTheForm() {
        server.setBilling(STUDY, false)
        val text = signedIn().until("Case One").tap("Case One").until("Intake").tap("Add").text()
        // The picker lists the forms one per line, in this order.
        assertTrue(text, "Choose a form\nIntake\nFollow-up" in text)
    }

    @Test
    fun changeCaseInTheEditMovesTheResponseOnTheServer() {
        server.setBilling(STUDY, false)
        val screen = signedIn().until("Case One").tap("Case One").until("Intake").tap("Intake").idle().tap("form_edit").idle()
        screen.tap("editCase").tap("Choose a different case").tap("Case Two").tap("Done").tap("Change").tap("form_save")
        // The lambda reads the server again on every call, so the polling loop sees fresh data for
        // the target case.
        val moved = { server.get("investigation/$STUDY/case/c2d2e3f405162738/responses").getAsJsonArray("responses") }
        repeat(20) { if (moved().isEmpty) screen.idle() }
        // The moved response keeps its value "Ann" under the new case, while the copy left under
        // CASE1 ends archived.
        assertEquals(listOf("Ann"), moved().map { it.asJsonObject["items"].asJsonObject["abc123"].asString })
        assertEquals(listOf("archive"), serverResponses().map { it["status"].asString })
        assertTrue(screen.text(), "Case Two" in screen.until("Case Two").text())
    }

    @Test
    fun swipeDuplicatesLocksAndUnlocks() {
        val screen = signedIn().until("Case One").tap("Case One").until("Intake").swipe("Intake").tap("Duplicate")
        // CASE1 starts with two responses, so a third one means the duplicate has arrived.
        repeat(20) { if (serverResponses().size < 3) screen.settle() }
        val copies = serverResponses().filter { it["items"].asJsonObject["abc123"]?.asString == "Ann" }
        // The original and its copy both hold "Ann" but must have two distinct identifiers.
        assertEquals(serverResponses().toString(), 2, copies.map { it["identifier"].asString }.distinct().size)
        screen.swipe("Intake").tap("Lock")
        repeat(20) { if (serverResponses().none { it.has("lockedAt") }) screen.settle() }
        // Exactly one response is locked: the swiped row, not its copy.
        assertEquals(1, serverResponses().count { it.has("lockedAt") })
        screen.swipe("Intake").tap("Unlock")
        repeat(20) { if (serverResponses().any { it.has("lockedAt") }) screen.settle() }
        assertFalse(serverResponses().any { it.has("lockedAt") })
        // the row unlocked comes back and swipes again as after a Lock
        screen.swipe("Intake").tap("Duplicate")
        // A second duplicate brings the total to four, three of them holding "Ann".
        repeat(20) { if (serverResponses().size < 4) screen.settle() }
        assertEquals(serverResponses().toString(), 3, serverResponses().count { it["items"].asJsonObject["abc123"]?.asString == "Ann" })
    }
}
