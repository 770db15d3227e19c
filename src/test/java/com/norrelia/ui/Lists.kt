/*
 * Holds the shared fixtures and Screen helpers used by the UI tests. DATA seeds the stub server,
 * and signedIn and formOpened drive the app from the launcher through login and passcode creation.
 * until and idle wait by settling the host. get and read fetch the server's state over HTTP as the
 * seeded user, so tests can check what the app sent.
 */
package com.norrelia.ui

import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.norrelia.host.Screen
import com.norrelia.stubs.server.StubServer
import java.time.Duration
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf

const val STUDY = "a1b2c3d4e5f60718"
const val CASE1 = "c1d2e3f405162738"

/** A user in a longitudinal study with two forms, three cases (one archived) and two responses in the first. */
const val DATA = """{"users":[{"id":1,"email":"ana@example.org","password":"secret","name":"Ana Lopez"}],
 "investigations":[{"identifier":"$STUDY","title":"Sleep","longitudinal":true,"members":[1]}],
 "surveys":[{"hexIdentifier":"b1c2d3e4f5061728","investigation":"$STUDY","title":"Intake",
   "items":[{"identifier":"abc123","type":"text","label":"Name"}]},
   {"hexIdentifier":"b2c2d3e4f5061728","investigation":"$STUDY","title":"Follow-up"}],
 "cases":[{"identifier":"$CASE1","investigation":"$STUDY","label":"Case One"},
   {"identifier":"c2d2e3f405162738","investigation":"$STUDY","label":"Case Two"},
   {"identifier":"c3d2e3f405162738","investigation":"$STUDY","label":"Case Old","hidden":true}],
 "responses":[{"survey":"b1c2d3e4f5061728","case":"$CASE1","items":{"abc123":"Ann"}},
   {"survey":"b2c2d3e4f5061728","case":"$CASE1","status":"archive"}],
 "views":[{"investigationIdentifier":"$STUDY","surveyIdentifier":"b1c2d3e4f5061728","title":"Names",
   "columns":{"columns":["abc123"],"surveyColumns":{"abc123":true},"metadataColumns":{}}}]}"""

/** Settles until the screen shows [text] or not ([shown] false); the host's settle waits about a second. */
fun Screen.until(text: String, shown: Boolean = true): Screen {
    // This tries at most 30 settles and returns as soon as the check matches. If it never matches,
    // it still returns the screen, so the caller's assertion reports the text.
    repeat(30) { if ((text in text()) == shown) return this; settle() }
    return this
}

/** Logs in from the launcher, creates the passcode and opens the study. */
fun signedIn(): Screen {
    var screen = Screen().launch().type("editTextEmail", "ana@example.org").type("editTextPassword", "secret")
        .tap("buttonLogin").until("PasscodeActivity")
    // The four digits are entered twice: once to create the passcode and once to confirm it.
    listOf("1", "2", "3", "4", "1", "2", "3", "4").forEach { screen = screen.tap(it) }
    // "Sleep" is the study title in DATA, so the chooser has to list it before it can be tapped.
    return screen.until("Sleep").tap("Sleep")
}

/** Lets the app's clock run on a little (its delayed work), settling after each step. */
fun Screen.idle(): Screen = apply { repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); settle() } }

/** Logs in, creates the passcode, chooses the study "Sleep", adds a response with "Intake". */
fun formOpened(): Screen {
    val screen = Screen().launch().type("editTextEmail", "ana@example.org").type("editTextPassword", "secret").tap("buttonLogin")
    // As in signedIn, the same four digits are entered twice, creating and then confirming the
    // passcode.
    listOf("1", "2", "3", "4", "1", "2", "3", "4").forEach { screen.tap(it) }
    return screen.idle().tap("Sleep").tap("add").tap("Intake").idle()
}

/** What the server holds, read as the user. */
fun StubServer.get(path: String): JsonObject = JsonParser.parseString(read(path)).asJsonObject

/** What the server holds, as the text it answers to the user. */
fun StubServer.read(path: String): String = OkHttpClient().newCall(
    Request.Builder().url(baseUrl() + path).header("Authorization", Credentials.basic("ana@example.org", "secret")).build()
).execute().use { it.body!!.string() }
