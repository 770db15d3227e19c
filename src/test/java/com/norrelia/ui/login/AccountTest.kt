/*
 * Each test drives the app through Screen against a StubServer seeded before it with one user and
 * one study, then checks both what the screen shows and, by HTTP calls of its own to the same
 * server, what the server now holds. Links reach the app through a fresh Screen launched with
 * them, as the system would hand them over. Passcodes are entered by tapping digit keys; on first
 * log-in the passcode is typed twice, so "12341234" sets 1234 and confirms it.
 */
package com.norrelia.ui.login

import android.os.Looper
import com.google.gson.JsonParser
import com.norrelia.host.Screen
import com.norrelia.stubs.server.StubServer
import com.norrelia.ui.idle
import java.net.URLEncoder
import java.time.Duration
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sign-up with its demo study, log-in and reset links, joining by link, the passcode. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Started anew before every test and stopped after it, so no test sees the accounts or studies
     * another one made.
     */
    private lateinit var server: StubServer
    /**
     * Payload of the join links: its identifier and token match the study seeded in startServer.
     */
    private val sleep = """{"investigationIdentifier":"a1b2c3d4e5f60718","investigationTitle":"Sleep","investigationAvatar":"/a.png","token":"t0k3n"}"""

    @Before
    fun startServer() {
        server = StubServer.start(8089, """{"users":[{"id":1,"email":"ana@example.org","password":"secret","name":"Ana Lopez"}],
            "investigations":[{"identifier":"a1b2c3d4e5f60718","title":"Sleep","members":[],"joinToken":"t0k3n"}]}""", false)
    }

    @After
    fun stopServer() = server.stop()

    /**
     * The studies the server lists for this user, read with the user's own credentials.
     */
    private fun studies(email: String, password: String) = get("investigations", email, password).getAsJsonArray("investigations")

    /**
     * Calls the stub server directly with Basic authentication and parses the body as a JSON
     * object; the path is appended to the server's base URL as given.
     */
    private fun get(path: String, email: String, password: String) = OkHttpClient().newCall(
        Request.Builder().url(server.baseUrl() + path).header("Authorization", Credentials.basic(email, password)).build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    /**
     * Builds a link the way the app receives it: for "USER/LOGIN" the data parameter is the
     * URL-encoded text {"action":"USER/LOGIN","payload":...}, with the payload inserted as raw
     * JSON.
     */
    private fun link(action: String, payload: String) =
        "norrelia://link?data=" + URLEncoder.encode("""{"action":"$action","payload":$payload}""", "UTF-8")

    /** Settles until the screen shows this activity (slow hosts need more than one settle). */
    private fun Screen.until(name: String) = apply { repeat(20) { if (activity.javaClass.simpleName != name) settle() } }

    /**
     * Taps each digit by the text its key shows, so "1234" makes four taps in order.
     */
    private fun Screen.keys(digits: String) = digits.fold(this) { s, d -> s.tap(d.toString()) }

    /**
     * Leaves the app on PasscodeActivity with no passcode set yet.
     */
    private fun logIn() = Screen().launch().type("editTextEmail", "ana@example.org").type("editTextPassword", "secret")
        .tap("buttonLogin").until("PasscodeActivity")

    @Test
    fun signUpMakesTheDemoStudyThenOnboardingThenPasscode() {
        val screen = Screen().launch().tap("newAccount").type("editTextName", "Bea Ruiz")
            .type("editTextEmail", "bea@example.org").type("editTextPassword", "pw").tap("buttonLogin")
        // The app's sign-up work waits on the main looper's clock, which only moves when told to,
        // so five seconds are let pass one at a time, each followed by a settle.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); screen.settle() }

        // The demo study and its two forms exist on the server, not just on screen.
        val studies = studies("bea@example.org", "pw")
        assertEquals("Bea's first study", studies[0].asJsonObject["title"].asString)
        val forms = get(studies[0].asJsonObject["uri"].asString + "/surveys", "bea@example.org", "pw")
        assertEquals(listOf("1. Intake", "2. Follow-up"), forms.getAsJsonArray("surveys").map { it.asJsonObject["title"].asString })
        assertTrue(screen.text(), "Collect research data" in screen.text())
        // the bottom button goes on to the last page, where it reads Done as the top one does
        screen.tap("Continue").idle().tap("Continue").idle().tap("Done 2")
        assertEquals("PasscodeActivity", screen.until("PasscodeActivity").activity.javaClass.simpleName)
    }

    @Test
    fun signUpWithoutANameAsksForIt() {
        val text = Screen().launch().tap("newAccount").type("editTextEmail", "bea@example.org").tap("buttonLogin").text()
        assertTrue(text, "This field is required" in text)
    }

    @Test
    fun magicLinkLogsIn() {
        val text = Screen().launch().type("editTextEmail", "ana@example.org").tap("passwordLess").tap("buttonSend").text()
        assertTrue(text, "Magic link successfully sent" in text)
        // lastToken supplies the token the link carries, so this second launch stands for the user
        // opening the mailed link.
        val screen = Screen().launch(link("USER/LOGIN", """{"token":"${server.lastToken("ana@example.org")}","userIdentifier":"1"}"""))
        assertEquals(screen.text(), "PasscodeActivity", screen.until("PasscodeActivity").activity.javaClass.simpleName)
    }

    @Test
    fun resetLinkSetsANewPassword() {
        val text = Screen().launch().type("editTextEmail", "ana@example.org").tap("forgotPassword").tap("buttonSend").text()
        assertTrue(text, "Password reset link successfully sent" in text)
        val token = server.lastToken("ana@example.org")
        val screen = Screen().launch(link("USER/FORGOT-PASSWORD", """{"token":"$token","userIdentifier":"1"}"""))
            .type("editTextPassword", "new").type("editTextConfirmPassword", "other").tap("buttonReset")
        // the message waits for the one shown before it to slide away
        repeat(5) { if ("Password does not match" !in screen.text()) screen.idle() }
        assertTrue(screen.text(), "Password does not match" in screen.text())
        screen.type("editTextConfirmPassword", "new").tap("buttonReset")
        assertEquals(screen.text(), "PasscodeActivity", screen.until("PasscodeActivity").activity.javaClass.simpleName)
        // Authenticating with "new" succeeding shows the server took the new password; Ana has no
        // studies yet.
        assertEquals(0, studies("ana@example.org", "new").size())
    }

    @Test
    fun publicLinkJoinsTheStudyAtLogIn() {
        val screen = Screen().launch(link("PUBLIC_LINK/JOIN_STUDY", sleep))
        assertTrue(screen.text(), "Welcome to Sleep" in screen.text())
        screen.type("editTextEmail", "ana@example.org").type("editTextPassword", "secret").tap("buttonLogin").until("PasscodeActivity")
        // The join happened during log-in, with no further step from the user.
        assertEquals("Sleep", studies("ana@example.org", "secret")[0].asJsonObject["title"].asString)
    }

    @Test
    fun joinLinkJoinsTheStudy() {
        logIn().keys("12341234")
        val screen = Screen().launch(link("USER/JOIN_STUDY", sleep))
        assertTrue(screen.text(), "Sleep" in screen.text())
        screen.tap("buttonJoin").until("PasscodeActivity").keys("1234")
        assertEquals(screen.text(), "HomeActivity", screen.activity.javaClass.simpleName)
        assertEquals("Sleep", studies("ana@example.org", "secret")[0].asJsonObject["title"].asString)
    }

    @Test
    fun passcodeMustBeConfirmedThenOpensHome() {
        // Digits 1234 then 1235 fail the confirmation; the next eight taps start over.
        var screen = logIn().keys("12341235")
        assertTrue(screen.text(), "toast: Passcode does not match." in screen.text())
        screen = screen.keys("12341234")
        assertEquals(screen.text(), "HomeActivity", screen.activity.javaClass.simpleName)
    }

    @Test
    fun passcodeUnlocksTheAppLater() {
        logIn().keys("12341234")
        val screen = Screen().launch().until("PasscodeActivity")
        assertTrue(screen.text(), "Enter your passcode" in screen.text())
        assertEquals(screen.text(), "HomeActivity", screen.keys("1234").activity.javaClass.simpleName)
    }

    @Test
    fun threeWrongPasscodesSignOut() {
        logIn().keys("12341234")
        val screen = Screen().launch().until("PasscodeActivity").keys("1111")
        // One wrong passcode leaves two of three tries.
        assertTrue(screen.text(), "2 attempts remaining" in screen.text())
        // The next two wrong tries, 2222 and 3333, use up the rest and sign the user out.
        screen.keys("22223333").until("LoginActivity")
        assertTrue(screen.text(), "Log in" in screen.text())
        // A fresh launch also opens LoginActivity, so the sign-out lasts beyond the current
        // screen.
        assertEquals("LoginActivity", Screen().launch().activity.javaClass.simpleName)
    }
}
