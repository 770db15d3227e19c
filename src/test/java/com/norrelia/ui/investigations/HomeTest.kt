package com.norrelia.ui.investigations

import com.norrelia.host.Screen
import com.norrelia.stubs.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home shell from the start: log in, create the passcode, choose a study, the drawer. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(8089, """{"users":[{"id":1,"email":"ana@example.org","password":"secret","name":"Ana Lopez"}],
            "investigations":[{"identifier":"a1b2c3d4e5f60718","title":"Sleep","members":[1]},
              {"identifier":"b1b2c3d4e5f60718","title":"Diet","longitudinal":true,"members":[1]}],
            "surveys":[{"hexIdentifier":"c1c2d3e4f5061728","investigation":"a1b2c3d4e5f60718","title":"Intake",
              "items":[{"identifier":"abc123","type":"text","label":"Name"}]},
              {"hexIdentifier":"c2c2d3e4f5061728","investigation":"b1b2c3d4e5f60718","title":"Weight","items":[]}],
            "responses":[{"identifier":"d1d2d3e4f5061728","survey":"c1c2d3e4f5061728","case":"","items":{"abc123":"x"}}],
            "cases":[{"identifier":"e1d2e3f405162738","investigation":"b1b2c3d4e5f60718","label":"Case 1"},
              {"identifier":"e2d2e3f405162738","investigation":"b1b2c3d4e5f60718","label":"Case 2"}]}""", false)
    }

    @After
    fun stopServer() = server.stop()

    private fun home(): Screen {
        var screen = Screen().launch().type("editTextEmail", "ana@example.org").type("editTextPassword", "secret")
            .tap("buttonLogin")
        "12341234".forEach { screen = screen.until("1").tap(it.toString()) }
        return screen.until("Sleep")
    }

    /** Waits (a few settles) until the screen shows this text. */
    private fun Screen.until(what: String): Screen {
        repeat(20) { if (what in text()) return this else settle() }
        return this
    }

    @Test
    fun drawerShowsTheStudyItsCountSavedViewsAndVersion() {
        val screen = home().tap("Sleep")
        val text = screen.drawer().text()
        assertTrue(text, text.startsWith("[HomeActivity]") && "Sleep\n" in text && "Responses\n1\n" in text)
        assertTrue(text, "Saved views" in text && "1.0" in text)
    }

    @Test
    fun choosingTheOtherStudySwitchesDrawerAndList() {
        val screen = home().tap("Sleep")
        val text = screen.drawer().tap("study").tap("Diet").drawer().text()
        assertTrue(text, "Diet\n" in text && "Cases\n2\n" in text && "Case 2" in text)
    }

    @Test
    fun comingBackFromTheBackgroundAsksForThePasscode() {
        var screen = home().tap("Sleep").background()
        assertEquals(screen.text(), "PasscodeActivity", screen.activity.javaClass.simpleName)
        "1234".forEach { screen = screen.tap(it.toString()) }
        assertEquals(screen.text(), "HomeActivity", screen.activity.javaClass.simpleName)
    }
}
