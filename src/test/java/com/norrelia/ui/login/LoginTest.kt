/*
 * Tests the login screen against a stub server seeded with one user: the form shown at start, a
 * correct login reaching passcode creation, the server's message for a wrong password, and the
 * required-field check for an empty e-mail. Each test launches the app fresh and reads the
 * screen's text, which begins with the activity's name in brackets.
 */
package com.norrelia.ui.login

import com.norrelia.host.Screen
import com.norrelia.stubs.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(8089, """{"users":[{"id":1,"email":"ana@example.org","password":"secret","name":"Ana Lopez"}]}""", false)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun startShowsTheLoginForm() {
        val text = Screen().launch().text()
        assertTrue(text, text.startsWith("[LoginActivity]") && "Log in" in text && "Create an account" in text)
    }

    @Test
    fun logInReachesThePasscode() {
        val screen = Screen().launch().type("editTextEmail", "ana@example.org").type("editTextPassword", "secret")
            .tap("buttonLogin")
        // Passing the screen text as the message shows what was on screen if the activity is not
        // PasscodeActivity.
        assertEquals(screen.text(), "PasscodeActivity", screen.activity.javaClass.simpleName)
    }

    @Test
    fun wrongPasswordShowsTheServerMessage() {
        val text = Screen().launch().type("editTextEmail", "ana@example.org").type("editTextPassword", "wrong")
            .tap("buttonLogin").text()
        // The error comes back from the server, so the user stays on LoginActivity.
        assertTrue(text, text.startsWith("[LoginActivity]") && "Wrong e-mail or password." in text)
    }

    @Test
    fun emptyEmailIsRequired() {
        // The e-mail is left empty, so the field check fires, and the screen stays on
        // LoginActivity.
        val text = Screen().launch().type("editTextPassword", "secret").tap("buttonLogin").text()
        assertTrue(text, text.startsWith("[LoginActivity]") && "This field is required" in text)
    }
}
