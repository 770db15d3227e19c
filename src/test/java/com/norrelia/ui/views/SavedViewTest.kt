package com.norrelia.ui.views

import com.norrelia.host.Screen
import com.norrelia.stubs.server.StubServer
import com.norrelia.ui.DATA
import com.norrelia.ui.STUDY
import com.norrelia.ui.get
import com.norrelia.ui.idle
import com.norrelia.ui.read
import com.norrelia.ui.signedIn
import com.norrelia.ui.until
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

private const val VIEW = "d1e2f3a4b5c6d7e8f9a0b1c2"

/** DATA with an age in "Intake" and a second response (Bob, 29); the view "Names" shows both columns. */
private val AGES = DATA.replace(""""label":"Name"}]""", """"label":"Name"},{"identifier":"def456","type":"Number","label":"Age"}]""")
    .replace(""""items":{"abc123":"Ann"}}""", """"items":{"abc123":"Ann","def456":"41"}},
        {"survey":"b1c2d3e4f5061728","case":"c2d2e3f405162738","items":{"abc123":"Bob","def456":"29"}}""")
    .replace(""""title":"Names",""", """"identifier":"$VIEW","title":"Names",""")
    .replace(""""columns":["abc123"],"surveyColumns":{"abc123":true}""", """"columns":["abc123","def456"],"surveyColumns":{"abc123":true,"def456":true}""")

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Screen.TALL)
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
        screen.drawer().tap("Saved views").until("Names")
        val text = screen.tap("Names").until("Ann").text()
        assertTrue(text, "Name" in text && "Ann" in text)
    }

    @Test
    fun aResponseEditedFromTheTableReachesTheServer() {
        server.setBilling(STUDY, false)
        val screen = signedIn().until("Case One").tap("Case One").until("Intake")
        screen.drawer().tap("Saved views").until("Names")
        // the preview and the form read their data after a moment of the app's clock
        screen.tap("Names").until("Ann").tap("Ann").idle().tap("form_edit").idle().type("Name", "Bea")
        val held = { server.get("investigation/$STUDY/responses").toString() }
        screen.tap("form_save")
        repeat(5) { if (""""abc123":"Bea"""" !in held()) screen.idle() }
        assertTrue(held(), """"abc123":"Bea"""" in held())
    }

    /** Lets the app's clock run until the server's answer to [path] holds [text]. */
    private fun Screen.held(path: String, text: String): String {
        repeat(5) { if (text !in server.read(path)) idle() }
        return server.read(path)
    }

    @Test
    fun aViewMadeFromTheDrawerIsOnTheServerAndItsTableOpens() {
        val screen = signedIn().until("Case One").drawer().tap("Saved views").until("Names")
        screen.tap("Add view").until("Intake").tap("Intake").type("value", "Ages").tap("done").until("FORM_TITLE")
        val held = screen.held("investigation/$STUDY/views", """"title":"Ages"""")
        assertTrue(held, """"title":"Ages","surveyIdentifier":"b1c2d3e4f5061728"""" in held)
        assertTrue(screen.text(), "Ages" in screen.text() && "Intake" in screen.text())
        // a view opened from the drawer over it stays when it changes
        screen.drawer().tap("Names").until("Ann").tap("Sort").tap("Add sort").tap("value").tap("Descending").tap("done").idle()
        assertTrue(screen.text(), "Ann" in screen.text() && "FORM_TITLE" !in screen.text())
    }

    @Test
    fun sortFiltersAndColumnsChangeTheTableAndTheServersView() {
        server.stop()
        server = StubServer.start(8089, AGES, false)
        val screen = signedIn().until("Case One").drawer().tap("Saved views").until("Names").tap("Names").until("Bob")
        screen.tap("Sort").tap("Add sort").tap("value").tap("Descending").tap("done")
        assertTrue(screen.text(), screen.text().indexOf("Bob") in 0 until screen.text().indexOf("Ann"))
        screen.tap("Filters").tap("Add filter").tap("Age").tap("> (greater than)").type("value", "30").tap("done")
        assertTrue(screen.text(), "Ann" in screen.until("Bob", false).text())
        screen.tap("Columns").tap("toggle").tap("button_ok")
        assertTrue(screen.text(), "Ann" !in screen.until("Ann", false).text() && "41" in screen.text())
        val held = screen.held("view/$VIEW", """"abc123":false""")
        listOf(""""sorting":[{"id":"abc123","desc":true""", """"filters":["&&",["&&",["def456",">","30"]]]""", """"abc123":false""")
            .forEach { assertTrue(held, it in held) }
    }

    @Test
    fun anOrGroupKeepsTheResponsesThatMeetEitherCondition() {
        server.stop()
        server = StubServer.start(8089, AGES.replace(""""title":"Names",""",
            """"title":"Names","filters":["&&",["||",["def456",">","40"],["def456","<","20"]]],"""), false)
        val text = signedIn().until("Case One").drawer().tap("Saved views").until("Names").tap("Names").until("Ann").until("Bob", false).text()
        assertTrue(text, "Ann" in text && "Bob" !in text)
    }

    /** A sheet open when the phone turns has no caller to answer after it, so it closes; the view stays. */
    @Test
    fun aSheetOpenWhenThePhoneTurnsClosesAndTheViewStays() {
        val screen = signedIn().until("Case One").drawer().tap("Saved views").until("Names")
        screen.tap("View options").rotate()
        assertTrue(screen.text(), "Duplicate" !in screen.text() && "Case One" in screen.text())
        screen.drawer().tap("Saved views").until("Names").tap("Add view").until("Intake").rotate()
        screen.drawer().tap("Saved views").until("Names").tap("Names").until("Ann")
        listOf("Sort", "Filters", "Columns").forEach { screen.tap(it).rotate() }
        assertTrue(screen.text(), "Ann" in screen.text() && "Columns for" !in screen.text())
    }

    @Test
    fun theOptionsSheetRenamesDuplicatesAndDeletesAView() {
        val screen = signedIn().until("Case One").drawer().tap("Saved views").until("Names")
        screen.tap("View options").tap("Edit").type("value", "People").tap("done")
        val views = "investigation/$STUDY/views"
        assertTrue(server.read(views), """"title":"People"""" in screen.held(views, "People"))
        screen.drawer().tap("View options").tap("Duplicate")
        assertTrue(server.read(views), """"title":"Clone of People"""" in screen.held(views, "Clone of"))
        screen.drawer().tap("View options").tap("Delete").tap("deleteConfirm")
        repeat(5) { if (server.read(views).split("\"uri\"").size > 2) screen.idle() }
        assertTrue(server.read(views), server.read(views).split("\"uri\"").size == 2)
    }
}
