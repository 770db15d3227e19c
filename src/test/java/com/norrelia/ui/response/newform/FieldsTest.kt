package com.norrelia.ui.response.newform

import android.view.MotionEvent
import android.webkit.WebView
import com.google.gson.JsonParser
import com.norrelia.host.Screen
import com.norrelia.stubs.server.StubServer
import com.norrelia.ui.formOpened
import com.norrelia.ui.get
import com.norrelia.ui.idle
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A response with every field type made from the program's start, saved, synced and edited: the server holds each value. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Screen.TALL)
class FieldsTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() = serve("")

    /** Serves the form, its Weight field with [weight] added (a description). */
    private fun serve(weight: String) {
        val choices = """"choices":[{"label":"Tea","value":"tea"},{"label":"Coffee","value":"coffee"}]"""
        server = StubServer.start(8089, """{"users":[{"id":1,"email":"ana@example.org","password":"secret","name":"Ana Lopez"}],
            "investigations":[{"identifier":"a1b2c3d4e5f60718","title":"Sleep","members":[1]}],
            "surveys":[{"hexIdentifier":"b1c2d3e4f5061728","investigation":"a1b2c3d4e5f60718","title":"Intake","items":[
              {"identifier":"aaa111","type":"Text","label":"Name"},
              {"identifier":"bbb222","type":"Number","label":"Weight"$weight},
              {"identifier":"ccc333","type":"Choice","label":"Smoker","options":{"maximumChoicesCount":1,"choices":[{"label":"Yes","value":"yes"},{"label":"No","value":"no"}]}},
              {"identifier":"ddd444","type":"Date","label":"Visit","options":{"mode":"date"}},
              {"identifier":"eee555","type":"Dropdown","label":"Drink","options":{"maximumChoicesCount":1,$choices}},
              {"identifier":"fff666","type":"Dropdown","label":"Drinks","options":{$choices}},
              {"identifier":"ggg777","type":"Slider","label":"Mood","options":{"startValue":0,"endValue":10,"incrementSize":1}},
              {"identifier":"hhh888","type":"Location","label":"Where"},
              {"identifier":"iii999","type":"Barcode","label":"Code"},
              {"identifier":"jjj000","type":"Signature","label":"Sign"}]}]}""", false)
        server.setBilling("a1b2c3d4e5f60718", false)
    }

    @After
    fun stopServer() = server.stop()

    /** What the server holds for each item of the response, in the form's order. */
    private fun held(): List<String> {
        val items = server.get("investigation/a1b2c3d4e5f60718/responses").getAsJsonArray("responses")[0].asJsonObject.getAsJsonObject("items")
        return listOf("aaa111", "bbb222", "ccc333", "ddd444", "eee555", "fff666", "ggg777", "hhh888", "iii999", "jjj000").map { items[it].asString }
    }

    @Test
    fun aResponseWithEveryTypeIsSavedSyncedAndEdited() {
        val screen = formOpened().tap("Allow")
        screen.type("Name", "Ann").type("Weight", "70").tap("Yes").tap("Visit").tap("15").tap("OK")
        screen.tap("Drink").tap("Coffee").tap("Drinks").tap("Tea").type("Drinks", "C").tap("Coffee")
        // the list the dropdowns' changes bring is bound before the slider moves, as a user's pace lets it
        screen.idle().tap("slider").locate(51.5, -0.12).tap("Where").tap("Code").answer("4006381333931")
        screen.tap("Add Signature").draw("signaturePad").tap("buttonSave").idle()
        screen.tap("form_save")
        repeat(4) { screen.idle() }
        val visit = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(15).atStartOfDay(ZoneOffset.UTC).toEpochSecond().toString()
        val saved = held()
        assertEquals(listOf("Ann", "70", "yes", visit, "coffee", "tea,coffee", "5", "4006381333931"), saved.take(7) + saved[8])
        val where = JsonParser.parseString(saved[7]).asJsonObject
        assertEquals(listOf("51.5", "-0.12", "5"), listOf("latitude", "longitude", "accuracy").map { where[it].asString })
        val sign = JsonParser.parseString(saved[9]).asJsonObject
        assertTrue(sign.toString().take(200), sign["signatory"].asString == "Ana Lopez" && sign["signature"].asString.startsWith("iVBOR"))

        // the preview's Edit reopens the form with every value; the edit is patched on the server, the rest kept
        screen.tap("recycler_view_responses 1").idle().tap("form_edit").idle()
        screen.type("Weight", "71").type("Drink", "T").tap("Tea").tap("form_save")
        repeat(8) { if (held()[1] != "71") screen.idle() }
        assertEquals(saved.toMutableList().apply { set(1, "71"); set(4, "tea") }, held())
    }

    /** Over the form when the phone turns: the signature pad, with no caller after it, closes; a description's embedded content stays whole. */
    @Test
    fun aTurnClosesTheSignaturePadAndKeepsTheEmbeddedContent() {
        server.stop()
        serve(""","description":"[!(<p style='color:#fff'>50% of a day</p>)]"""")
        val screen = formOpened().tap("Allow").tap("Add Signature").rotate()
        assertTrue(screen.text(), "Clear" !in screen.text() && "Add Signature" in screen.text())
        // the host's web views lay out no content, so the touch goes to the description's web view itself
        val description = screen.views(screen.activity.window.decorView).filterIsInstance<WebView>().first { shadowOf(it).lastLoadDataWithBaseURL != null }
        description.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        screen.settle().rotate()
        // the viewer's window shows over the form's, with the content whole
        val web = screen.view("webView") as WebView
        val shown = shadowOf(web).lastLoadDataWithBaseURL?.data
        assertTrue(shown, web.rootView !== screen.activity.window.decorView && "<p style='color:#fff'>50% of a day</p>" in shown.orEmpty())
    }
}
