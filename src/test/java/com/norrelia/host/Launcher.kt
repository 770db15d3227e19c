package com.norrelia.host

import android.os.Looper
import com.norrelia.stubs.server.StubServer
import java.nio.file.Path
import java.time.Duration
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command: starts the local server (on the port the app's server_url names,
 * from the data file given, if any), then launches the app's launcher activity under Robolectric
 * and reads commands from standard input:
 *   type <view id> <text>   tap <view id or shown text>   back   show   open <link>   quit
 *   alarm (fires the alarms the app set that are due, else the next one)   reboot   push <key=value ...>
 *   notification <title> (taps the posted notification)
 * After each command it prints what the screen shows; `show` first lets a second of the app's clock pass
 * (the main looper's clock only moves when told to, and the app waits on it, e.g. between demo forms).
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun run() {
        val screen = Screen().launch()
        println(screen.text())
        val input = System.`in`.bufferedReader()
        while (true) {
            print("> ")
            val words = (input.readLine() ?: return).trim().split(" ", limit = 3)
            try {
                when (words[0]) {
                    "type" -> screen.type(words[1], words.getOrElse(2) { "" })
                    "tap" -> screen.tap(words.drop(1).joinToString(" "))
                    "back" -> screen.back()
                    "open" -> screen.launch(words.drop(1).joinToString(" "))
                    "quit" -> return
                    "alarm" -> screen.alarm()
                    "reboot" -> screen.reboot()
                    "push" -> screen.push(words.drop(1).joinToString(" ").split(Regex(" (?=[^ =]+=)")).associate { it.substringBefore("=") to it.substringAfter("=") })
                    "notification" -> screen.notification(words.drop(1).joinToString(" "))
                    else -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)).also { screen.settle() }
                }
                println(screen.text())
            } catch (e: Exception) {
                println("${e.javaClass.simpleName}: ${e.message}")
            }
        }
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
