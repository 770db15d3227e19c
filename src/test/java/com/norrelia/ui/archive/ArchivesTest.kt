/*
 * Drives the Archives screen against the DATA seed: hidden cases and archived responses listed
 * there are restored or deleted. Each change is then checked on the server through get. The
 * polling loops settle only while the server still shows the old state, at most 20 times. The
 * assertion that follows then reports any change that never arrived.
 */
package com.norrelia.ui.archive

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

@RunWith(RobolectricTestRunner::class)
class ArchivesTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(8089, DATA, false)
    }

    @After
    fun stopServer() = server.stop()

    /**
     * first throws when no case on the server has this label.
     */
    private fun serverCase(label: String) =
        server.get("investigation/$STUDY/cases").getAsJsonArray("cases").map { it.asJsonObject }.first { it["label"].asString == label }

    @Test
    fun archivesListsArchivedCasesAndRestores() {
        val screen = signedIn().until("Case One")
        // "Case Old" is seeded as hidden, so the main case list leaves it out.
        assertFalse(screen.text(), "Case Old" in screen.text())
        screen.drawer().tap("Archives").until("Case Old")
        assertTrue(screen.text(), "Case Old" in screen.text() && "Case One" !in screen.text())
        screen.hold("Case Old").tap("Restore").until("Case Old", false)
        // This keeps settling while the server still marks the case hidden.
        repeat(20) { if (serverCase("Case Old")["hidden"].asBoolean) screen.settle() }
        assertFalse(serverCase("Case Old")["hidden"].asBoolean)
    }

    /**
     * The seed gives CASE1 two responses: an "Intake" response and an archived "Follow-up"
     * response.
     */
    private fun serverResponses() =
        server.get("investigation/$STUDY/case/$CASE1/responses").getAsJsonArray("responses").map { it.asJsonObject }

    /** Archives, once the responses of the case with the archived one were listed. */
    private fun archives() = signedIn().until("Case One").tap("Case One").until("Intake").back().drawer().tap("Archives").until("Follow-up")

    @Test
    fun swipeRestoresAnArchivedResponse() {
        val screen = archives().swipe("Follow-up").tap("Restore")
        // After the restore, both of CASE1's responses should be active, in the order the server
        // returns them.
        repeat(20) { if (serverResponses().any { it["status"].asString == "archive" }) screen.settle() }
        assertEquals(listOf("active", "active"), serverResponses().map { it["status"].asString })
    }

    @Test
    fun multiSelectDeletesACaseAndAResponseOnceEachBoxIsTicked() {
        // A long press selects "Case Old" and tapping "Follow-up" adds it to the selection. Delete
        // then asks for three boxes to be ticked. With only two of the three ticked, the delete
        // button must stay disabled.
        val screen = archives().hold("Case Old").tap("Follow-up").tap("Delete").tap("checkLayout1").tap("checkLayout2")
        assertFalse(screen.view("button_delete").isEnabled)
        screen.tap("checkLayout3").tap("button_delete")
        // The polling ends once the server lists only one response for CASE1. The remaining
        // response is the active Intake one.
        repeat(20) { if (serverResponses().size > 1) screen.settle() }
        assertEquals(serverResponses().toString(), listOf("active"), serverResponses().map { it["status"].asString })
        val cases = server.get("investigation/$STUDY/cases").getAsJsonArray("cases").map { it.asJsonObject["label"].asString }
        assertFalse(cases.toString(), "Case Old" in cases)
    }
}
