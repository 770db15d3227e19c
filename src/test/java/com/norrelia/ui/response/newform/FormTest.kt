/*
 * Checks the form's condition logic end to end against the stub server: an item shown by another's
 * value, a value assigned from another item, and a strict-required item. The test fills the form,
 * sees the save refused while Reason is empty, saves once it is filled, then reads the stored
 * items over HTTP. It then opens the preview, edits one value, and checks that the assigned value
 * is recomputed on the server.
 */
package com.norrelia.ui.response.newform

import com.norrelia.host.Screen
import com.norrelia.stubs.server.StubServer
import com.norrelia.ui.formOpened
import com.norrelia.ui.get
import com.norrelia.ui.idle
import com.norrelia.ui.until
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The form's logic from the program's start: shown items, assigned values, required items, save, sync, preview. */
@RunWith(RobolectricTestRunner::class)
class FormTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        // Cigarettes shows only when Smoker equals "yes", Packs is assigned Cigarettes times 2,
        // and Reason becomes strict-required when Smoker is "yes".
        server = StubServer.start(8089, """{"users":[{"id":1,"email":"ana@example.org","password":"secret","name":"Ana Lopez"}],
            "investigations":[{"identifier":"a1b2c3d4e5f60718","title":"Sleep","members":[1]}],
            "surveys":[{"hexIdentifier":"b1c2d3e4f5061728","investigation":"a1b2c3d4e5f60718","title":"Intake","items":[
              {"identifier":"aaa111","type":"Text","label":"Smoker"},
              {"identifier":"bbb222","type":"Number","label":"Cigarettes","conditions":[["Show",["==","@aaa111","yes"]]]},
              {"identifier":"ccc333","type":"Number","label":"Packs","conditions":[["Assign",["*","@bbb222",2]]]},
              {"identifier":"ddd444","type":"Text","label":"Reason","conditions":[["Strict-Required","",["==","@aaa111","yes"]]]}]}]}""", false)
        server.setBilling("a1b2c3d4e5f60718", false)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun theFormFollowsItsLogicRefusesAnEmptyRequiredItemSavesSyncsAndPreviews() {
        val screen = formOpened()
        assertFalse(screen.text(), "Cigarettes" in screen.text())
        screen.type("Smoker", "yes").idle()
        assertTrue(screen.text(), "Cigarettes" in screen.text())
        screen.type("Cigarettes", "3").idle()
        // 3 times 2 gives 6, which the field shows as the decimal "6.0".
        assertEquals("6.0", screen.field("Packs").text.toString())

        screen.tap("form_save")
        screen.idle()
        // The save is refused, and the required message appears under Reason's label and hint.
        assertTrue(screen.text(), "Reason *\n(Answer)\nThis field is required." in screen.text())

        screen.type("Reason", "stress").idle()
        screen.tap("form_save")
        repeat(4) { screen.idle() }
        // The Save button has gone, which means the form closed after the save.
        assertFalse(screen.text(), "Save" in screen.text())
        val held = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "investigation/a1b2c3d4e5f60718/responses")
            .header("Authorization", Credentials.basic("ana@example.org", "secret")).build()).execute().use { it.body!!.string() }
        // The server stores every value as a string, in this key order.
        assertTrue(held, """"items":{"ccc333":"6.0","ddd444":"stress","aaa111":"yes","bbb222":"3"}""" in held)

        // the preview shows the saved values; edit opens the form with them
        screen.until("No responses yet", false).tap("recycler_view_responses 1").idle()
        assertTrue(screen.text(), "Edit\nSmoker\nyes\nCigarettes\n3\nPacks\n6.0\nReason *\nstress" in screen.text())
        screen.tap("form_edit")
        screen.until("Save").until("Smoker\nyes") // the fields fill after the form shows
        assertTrue(screen.text(), "Save" in screen.text())
        assertEquals("yes", screen.field("Smoker").text.toString())

        // the edit is saved and patched on the server
        screen.type("Cigarettes", "5").idle()
        screen.tap("form_save")
        val edited = { server.get("investigation/a1b2c3d4e5f60718/responses").toString() }
        // Polls for the edited value, for at most 8 idles.
        repeat(8) { if (""""bbb222":"5"""" !in edited()) screen.idle() }
        // With Cigarettes at 5, Packs is recomputed to 10.0 and stored with the edit.
        assertTrue(edited(), """"ccc333":"10.0"""" in edited() && """"bbb222":"5"""" in edited())
    }
}
