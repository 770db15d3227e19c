package com.norrelia.ui.views

import com.norrelia.stubs.server.StubServer
import com.norrelia.ui.DATA
import com.norrelia.ui.STUDY
import com.norrelia.ui.get
import com.norrelia.ui.idle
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
}
