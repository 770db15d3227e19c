package com.norrelia.host

import android.content.Intent
import android.os.Looper
import com.norrelia.stubs.server.StubServer
import java.nio.file.Path
import java.time.Duration
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The README's start command: starts the local server (on the port the app's server_url names,
 * from the data file given, if any), then launches the app's launcher activity under Robolectric
 * and reads commands from standard input:
 *   type <view id or field label> <text>   tap <view id, shown text or description, or a list's id and row number>   hold <text>   swipe <text>
 *   drawer   answer <file or text>   draw <view id>   locate <latitude> <longitude>   back   show   open <link>   quit
 *   alarm (fires the alarms the app set that are due, else the next one)   reboot   push <key=value ...>
 *   notification <title> (taps the posted notification)
 * (a field label of several words in quotes). After each command it prints what the screen shows and what the
 * app handed to other apps; `show` first lets a second of the app's clock pass (the main looper's clock only
 * moves when told to, and the app waits on it, e.g. between demo forms).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Screen.TALL)
class Launcher {
    @Test
    fun run() {
        val screen = Screen().launch()
        println(screen.text())
        val input = System.`in`.bufferedReader()
        var handed = 0
        while (true) {
            print("> ")
            val line = (input.readLine() ?: return).trim()
            val rest = line.substringAfter(' ', "")
            // a field label of several words is given in quotes
            val (field, text) = (if (rest.startsWith('"')) rest.drop(1).split("\" ", "\"", limit = 2) else rest.split(" ", limit = 2)) + ""
            try {
                when (line.substringBefore(' ')) {
                    "type" -> screen.type(field, text)
                    "tap" -> screen.tap(rest)
                    "hold" -> screen.hold(rest)
                    "swipe" -> screen.swipe(rest)
                    "drawer" -> screen.drawer()
                    "answer" -> screen.answer(rest)
                    "draw" -> screen.draw(rest)
                    "locate" -> screen.locate(field.toDouble(), text.toDouble())
                    "back" -> screen.back()
                    "rotate" -> screen.rotate()
                    "open" -> screen.launch(rest)
                    "quit" -> return
                    "alarm" -> screen.alarm()
                    "reboot" -> screen.reboot()
                    "push" -> screen.push(rest.split(Regex(" (?=[^ =]+=)")).associate { it.substringBefore("=") to it.substringAfter("=") })
                    "notification" -> screen.notification(rest)
                    else -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)).also { screen.settle() }
                }
                println(screen.text())
                screen.outside.drop(handed).forEach { println("handed out: ${describe(it)}") }
                handed = screen.outside.size
            } catch (e: Exception) {
                println("${e.javaClass.simpleName}: ${e.message}")
            }
        }
    }

    /** An intent the app handed to another app: action, data, type, extras (an intent within likewise). */
    private fun describe(intent: Intent): String = listOfNotNull(intent.action, intent.dataString, intent.type).joinToString(" ") +
        intent.extras?.keySet().orEmpty().joinToString("") { key ->
            " $key=" + intent.extras!!.get(key).let { if (it is Intent) "[${describe(it)}]" else it }
        }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            val server = StubServer.start(8089, args.firstOrNull()?.let { Path.of(it).toFile().readText() }, true)
            try {
                JUnitCore.runClasses(Launcher::class.java).failures.forEach { println(it.trace) }
            } finally {
                server.stop()
            }
            System.exit(0)
        }
    }
}
