/*
 * Tests a File item that allows .jpg, .png and .txt and at most two files. Files are added from
 * the library and the camera, saved, downloaded back from the stub server, opened in previews and
 * deleted in an edit. Each test writes its input files into a TemporaryFolder and hands their
 * paths to the pickers through the Screen helpers. named() reads the blob identifiers that the
 * stored response lists for the item, and download() fetches each blob's content with basic auth,
 * so the tests compare what was uploaded with what the server returns. The last two tests check
 * the messages for an extension that is not allowed, a fourth... rather a third file, and a
 * storage quota.
 */
package com.norrelia.ui.response.newform

import android.view.ViewGroup
import com.google.gson.JsonParser
import com.norrelia.host.Screen
import com.norrelia.stubs.server.StubServer
import com.norrelia.ui.formOpened
import com.norrelia.ui.get
import com.norrelia.ui.idle
import java.io.File
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A File item from the program's start: the library and the camera add files, the save uploads them, the previews open them; its rules. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Screen.TALL)
class FilesTest {
    private lateinit var server: StubServer

    /**
     * A fresh folder is made for each test and deleted after it.
     */
    @get:Rule
    val dir = TemporaryFolder()

    @Before
    fun startServer() {
        server = StubServer.start(8089, """{"users":[{"id":1,"email":"ana@example.org","password":"secret","name":"Ana Lopez"}],
            "investigations":[{"identifier":"a1b2c3d4e5f60718","title":"Sleep","members":[1]}],
            "surveys":[{"hexIdentifier":"b1c2d3e4f5061728","investigation":"a1b2c3d4e5f60718","title":"Intake","items":[
              {"identifier":"aaa111","type":"File","label":"Scans","options":{"allowedExtensions":".jpg,.png,.txt","maximumFileNumber":2}}]}]}""", false)
        server.setBilling("a1b2c3d4e5f60718", false)
    }

    @After
    fun stopServer() = server.stop()

    /** What the form asks for before it picks a file, allowed earlier. */
    private val permissions = arrayOf(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        android.Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * Writes the text and returns the file's path, which the picker answer takes.
     */
    private fun file(name: String, text: String) = File(dir.root, name).apply { writeText(text) }.path

    /** Picks a file in the phone's file picker. */
    private fun library(screen: Screen, path: String) = screen.tap("Library").answer(path).also { repeat(3) { screen.idle() } }

    private fun files(screen: Screen) = screen.view("recyclerViewFiles") as ViewGroup

    /**
     * Returns the blob's body as a string; the body!! throws if the response has no body.
     */
    private fun download(id: String) = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "blob/$id/download")
        .header("Authorization", Credentials.basic("ana@example.org", "secret")).build()).execute().use { it.body!!.string() }

    /** The files the server's response names for the item. */
    private fun named(): List<String> {
        val response = server.get("investigation/a1b2c3d4e5f60718/responses").getAsJsonArray("responses")[0].asJsonObject
        // The item's value is a JSON array serialised as a string, so it is parsed a second time
        // to get the blob identifiers.
        return JsonParser.parseString(response.getAsJsonObject("items")["aaa111"].asString).asJsonArray.map { it.asString }
    }

    @Test
    fun aPhotoAndAFileAreUploadedNamedByTheResponseAndPreviewedAndTheEditDeletesOne() {
        val screen = formOpened()
        // back closes the camera's sheet and leaves the form
        screen.tap("Camera").tap("Allow").back()
        assertTrue(screen.text(), "Scans" in screen.text() && "Photo" !in screen.text())
        screen.tap("Camera").tap("Photo").answer(file("shot.jpg", "a photo"))
        repeat(3) { screen.idle() }
        library(screen, file("notes.txt", "blood pressure 120/80"))
        // The photo and the text file make two rows.
        assertEquals(2, files(screen).childCount)
        // Row 2 is the text file; its preview shows the name and a download action.
        screen.tap("recyclerViewFiles 2").idle()
        assertTrue(screen.text(), "notes.txt\nDownload file" in screen.text())
        screen.tap("back")

        screen.tap("form_save")
        repeat(6) { screen.idle() }
        // Compared as sets, because the order of the named blobs is not asserted.
        assertEquals(setOf("a photo", "blood pressure 120/80"), named().map(::download).toSet())

        // the response's preview opens a file's preview; the edit deletes the photo in its preview
        screen.tap("recycler_view_responses 1").idle().tap("recyclerViewFiles 1").idle()
        // The photo's preview shows the generated name prefix, not "shot.jpg".
        assertTrue(screen.text(), "Teamscope_" in screen.text())
        screen.tap("back").tap("form_edit").idle().tap("recyclerViewFiles 1").idle()
        screen.tap("delete")
        repeat(2) { screen.idle() }
        // After the delete only the text file remains, and the later save leaves just that blob
        // named.
        assertEquals(1, files(screen).childCount)
        screen.tap("form_save")
        repeat(6) { screen.idle() }
        assertEquals(listOf("blood pressure 120/80"), named().map(::download))
    }

    @Test
    fun aFileOfAnExtensionNotAllowedOrOverTheMaximumCountShowsItsMessage() {
        val screen = formOpened()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        library(screen, file("scan.pdf", "%PDF"))
        // The toast quotes the item's allowedExtensions exactly as the server sent them.
        assertTrue(screen.text(), "toast: The allowed extensions are: .jpg,.png,.txt" in screen.text())
        // With a limit of 2, a.txt and b.txt are added and c.txt is refused with the limit toast.
        listOf("a.txt", "b.txt", "c.txt").forEach { library(screen, file(it, it)) }
        assertTrue(screen.text(), "toast: Max. amount of file reached. The limit is 2 files" in screen.text())
        assertEquals(2, files(screen).childCount)
    }

    @Test
    fun aFileThatTakesTheStudyOverItsStorageQuotaShowsTheQuotaDialog() {
        // The plan's storage quota is 100, and the 300-character file below exceeds it.
        server.setBilling("a1b2c3d4e5f60718", """{"quotas":{"plan":{"storage":100}}}""")
        val screen = formOpened()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        library(screen, file("big.txt", "x".repeat(300)))
        assertTrue(screen.text(), "Sorry, the file was not uploaded\nFile storage for this plan is exceeded." in screen.text())
        // A refused file is not added to the list.
        assertEquals(0, files(screen).childCount)
    }
}
