/*
 * Resolves a Uri to a readable local path. It tries three sources in order: the Uri's own path,
 * then the provider's DATA column, then a copy of the content in the cache.
 */
package com.norrelia.utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File

/**
 * Turns a picked or stored content Uri into a file path the app can read.
 */
object FileUtils {

    /**
     * A file Uri gives its path, a content Uri its stored data path; content that has none is
     * copied into the cache folder under its display name.
     */
    fun getPath(context: Context, uri: Uri): String {
        // A file Uri without a path yields an empty string.
        if (uri.scheme == "file") return uri.path ?: ""
        var name = uri.lastPathSegment ?: "file"
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                // The DATA path is used only when that file actually exists on disk. Otherwise the
                // content is copied.
                if (data >= 0 && !cursor.isNull(data) && File(cursor.getString(data)).exists()) {
                    return cursor.getString(data)
                }
                val display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (display >= 0 && !cursor.isNull(display)) name = cursor.getString(display)
            }
        }
        // File(name).name drops any folder part of the display name, so the copy stays directly in
        // cacheDir. An earlier file there with the same name is overwritten.
        val copy = File(context.cacheDir, File(name).name)
        // If the stream cannot be opened, the copy's path is still returned even though nothing
        // was written.
        context.contentResolver.openInputStream(uri)?.use { input ->
            copy.outputStream().use { input.copyTo(it) }
        }
        return copy.absolutePath
    }
}
