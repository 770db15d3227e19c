/*
 * Covers the settings screen, sign-out, the feedback mail intent, the notifications inbox, and the
 * reminders that open a form. The server seeds one study and one form, which has a rolling
 * reminder and a server-side notification. open() logs in, creates the passcode 1234 and opens a
 * drawer entry. The reminder tests then fire alarms, a reboot or a push message through Screen,
 * and check the resulting alarms, notifications and form screen.
 */
package com.norrelia.ui.settings

import android.app.AlarmManager
import com.norrelia.host.Screen
import com.norrelia.stubs.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings, sign-out, support, and the reminders: inbox, form alarms, reboot and push. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var server: StubServer
    /**
     * The same form identifier goes into the seed JSON and into the push payload.
     */
    private val form = "c1c2d3e4f5061728"

    @Before
    fun startServer() {
        server = StubServer.start(8089, """{"users":[{"id":1,"email":"ana@example.org","password":"secret","name":"Ana Lopez"}],
            "investigations":[{"identifier":"a1b2c3d4e5f60718","title":"Sleep","members":[1]}],
            "surveys":[{"hexIdentifier":"$form","investigation":"a1b2c3d4e5f60718","title":"Intake","items":[{"identifier":"abc123","type":"Text","label":"Hours"}],
              "reminders":{"type":"rolling","recurrence":"59 23 * * *","notification":{"subject":"Diary due","body":"Fill in Intake"}}}],
            "notifications":[{"identifier":"n1","surveyInvestigation":"a1b2c3d4e5f60718","surveyIdentifier":"$form","subject":"Time for Intake"}]}""", false)
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Returns as soon as the text appears, otherwise settles up to 20 times; it returns the screen
     * either way, so the assertion that follows reports a failure.
     */
    private fun Screen.until(what: String): Screen {
        repeat(20) { if (what in text()) return this else settle() }
        return this
    }

    /** Logs in, creates the passcode, chooses the study and opens this drawer entry. */
    private fun open(entry: String): Screen {
        var screen = Screen().launch().type("editTextEmail", "ana@example.org").type("editTextPassword", "secret")
            .tap("buttonLogin")
        "12341234".forEach { screen = screen.until("1").tap(it.toString()) }
        return screen.until("Sleep").tap("Sleep").drawer().tap(entry)
    }

    @Test
    fun changePasscodeAsksTheOldOneThenANewOne() {
        var screen = open("Settings").tap("Change passcode")
        "123456785678".forEach { screen = screen.until("1").tap(it.toString()) }
        assertEquals(screen.text(), "HomeActivity", screen.activity.javaClass.simpleName)
        // Coming back from the background asks for the passcode, and the new one must open
        // HomeActivity.
        screen = screen.background()
        "5678".forEach { screen = screen.tap(it.toString()) }
        assertEquals(screen.text(), "HomeActivity", screen.activity.javaClass.simpleName)
    }

    @Test
    fun signOutReturnsToTheLogIn() {
        val text = open("Settings").tap("Sign out").text()
        assertTrue(text, text.startsWith("[LoginActivity]"))
        // A fresh launch also opens the log-in screen, so the sign-out lasts.
        assertTrue(Screen().launch().text().startsWith("[LoginActivity]"))
    }

    @Test
    fun feedbackOpensTheMailApp() {
        val screen = open("Settings").tap("Give us feedback")
        // Reads the data URI of the last intent sent out of the app.
        assertEquals("mailto:support@example.org", screen.outside.last().data.toString())
    }

    @Test
    fun inboxShowsTheStudyReminders() {
        val text = open("Notifications").until("Time for Intake").text()
        assertTrue(text, "Time for Intake" in text)
    }

    /** The passcode asked when a notification opens the app, then the form it names. */
    private fun unlocked(screen: Screen) = screen.also { "1234".forEach { d -> screen.until(d.toString()).tap(d.toString()) } }.until("Save")

    @Test
    fun rebootSetsTheDailyAlarmAgain() {
        val alarms = shadowOf(open("Settings").reboot().activity.getSystemService(AlarmManager::class.java))
        // After a reboot, some scheduled alarm must repeat every AlarmManager.INTERVAL_DAY.
        assertTrue(alarms.scheduledAlarms.toString(), alarms.scheduledAlarms.any { it.interval == AlarmManager.INTERVAL_DAY })
    }

    @Test
    fun formReminderComesDueListedInTheInboxAndOpensTheForm() {
        server.setBilling("a1b2c3d4e5f60718", false)
        // the master alarm sets the form's alarm, which posts its notification
        val screen = open("Notifications").until("Time for Intake").alarm()
        val alarms = shadowOf(screen.activity.getSystemService(AlarmManager::class.java))
        // Waits until a second alarm, the form's own, has been scheduled.
        repeat(20) { if (alarms.scheduledAlarms.size < 2) screen.settle() }
        // the inbox's own refresh, which the forms' update starts, ends first
        repeat(5) { screen.settle() }
        // The second alarm posts the "Diary due" notification, and the inbox lists it beside the
        // server's notification.
        val inbox = screen.alarm().until("Diary due").text()
        assertTrue(inbox, "Diary due\n" in inbox && "Time for Intake" in inbox)
        val text = unlocked(screen.notification("Diary due")).text()
        assertTrue(text, "Intake" in text && "Hours" in text)
    }

    @Test
    fun pushMessagePostsANotificationOpeningTheForm() {
        server.setBilling("a1b2c3d4e5f60718", false)
        // The data map is shaped as a push message, with a title and the surveyIdentifier of the
        // form it opens.
        val screen = open("Settings").push(mapOf("gcm.n.e" to "1", "gcm.notification.title" to "New form", "surveyIdentifier" to form))
        val text = unlocked(screen.notification("New form")).text()
        assertTrue(text, "Intake" in text && "Hours" in text)
    }
}
