package com.norrelia.host

import com.norrelia.stubs.server.StubServer
import java.nio.file.Path
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: starts the local server (on the port the app's server_url names,
 * from the data file given, if any), then launches the app's launcher activity under Robolectric
 * and reads commands from standard input:
 *   type <view id> <text>   tap <view id or shown text>   back   show   quit
 * After each command it prints what the screen shows.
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
                    "quit" -> return
                    else -> screen.settle()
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
