/*
 * Writes downloaded response bodies to a file path and copies local files into the shared Pictures
 * collection through MediaStore. saveUsingMediaStore inserts a pending entry, streams the bytes
 * into it, clears the pending flag, then calls updateFile. updateFile records the resulting path
 * on the FormFile and persists it through the injected repository.
 */
package com.norrelia.utils

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import com.norrelia.data.model.FormFile
import com.norrelia.repository.ResponseRepository
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.ResponseBody
import okio.BufferedSink
import okio.buffer
import okio.sink
import okio.source
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

object StorageUtils : KoinComponent {
    /**
     * Returns the path on success. Returns an empty string for a null body or after any exception,
     * which is logged rather than rethrown.
     */
    @Throws(IOException::class)
    fun saveFile(body: ResponseBody?, pathWhereYouWantToSaveFile: String): String {
        if (body == null) return ""
        var input: InputStream? = null

        try {
            input = body.byteStream()
            FileOutputStream(pathWhereYouWantToSaveFile).use { fos ->
                val data = ByteArray(1024 * 4)
                while (true) {
                    val count = input!!.read(data)
                    // read returns -1 at end of stream. Otherwise only the first count bytes are
                    // valid, so only those are written.
                    if (count == -1) break
                    fos.write(data, 0, count)
                }
                fos.flush()
            }
            return pathWhereYouWantToSaveFile
        } catch (e: Exception) {
            Timber.e("saveFile e.toString()")
        } finally {
            // Closes the input whether or not the copy failed; the output stream is closed by use.
            input?.close()
        }
        return ""
    }

    /**
     * RELATIVE_PATH and IS_PENDING are MediaStore columns available from Android 10 (API 29).
     */
    @Throws(IOException::class)
    fun saveUsingMediaStore(context: Context, localFile: File?, file: FormFile,  thumbnail : Boolean) {

        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            put(MediaStore.MediaColumns.MIME_TYPE, file.contentType)
            // Keeps the new entry hidden from other apps while its bytes are written.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        val resolver = context.contentResolver

        // A null URI from insert falls through to the elvis and throws RuntimeException.
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)?.also { uri ->
            resolver.openOutputStream(uri)?.use { outputStream ->
                var bufferedSink : BufferedSink = outputStream.sink().buffer()
                // With a null localFile, the sink is closed without writing any bytes.
                localFile?.source()?.let { bufferedSink.writeAll(it) }
                bufferedSink.close()
            }

            // Once you are done, finish writing. Let others access it now
            contentValues.apply {
                // Clearing drops the earlier columns so the update changes only IS_PENDING.
                clear()
                put(MediaStore.Images.Media.IS_PENDING, 0)
            }
            resolver.update(uri, contentValues, null, null)

            updateFile(
                    file,
                    thumbnail,
                    FileUtils.getPath(context, uri)
            )
        } ?: throw RuntimeException("MediaStore failed for some reason")
    }

    /**
     * The thumbnail flag picks which field gets the URL, then the whole FormFile is saved.
     */
    fun updateFile(file: FormFile, thumbnail: Boolean, url: String) {
        if (thumbnail)
            file.thumbnail = url
        else
            file.url = url
        Timber.e("it.thumbnail : ${file.thumbnail}")
        repo.updateEntireFile(file)
    }

    /**
     * Resolved lazily by Koin on first access, which is the first updateFile call.
     */
    private val repo: ResponseRepository by inject()
}
