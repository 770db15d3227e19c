/*
 * Shows a form file's image in a photo view and downloads it first when it is neither local nor
 * fully downloaded. onViewCreated loads the current url through Glide, then either loads again or
 * starts a coroutine. That coroutine fetches the body on the IO dispatcher and writes it into the
 * output directory, and on Android Q and above it also copies it into MediaStore pictures. Both
 * paths rewrite file's url and download progress, persist them through the repository, and then
 * reload the image. If file is null when the view is created, nothing is shown.
 */
package com.norrelia.ui.response.preview.filepreview

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.norrelia.data.model.FormFile
import com.norrelia.databinding.FragmentImagePreviewBinding
import com.norrelia.network.NetworkApi
import com.norrelia.repository.ResponseRepository
import com.norrelia.utils.FileUtils
import com.norrelia.utils.GeneralUtils
import com.norrelia.utils.PermissionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import okio.buffer
import okio.sink
import okio.source
import org.koin.android.ext.android.inject
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class ImagePreviewFragment : Fragment() {

    lateinit var binding: FragmentImagePreviewBinding
    var file: FormFile? = null

    /**
     * Set only after a download in this fragment instance completes, so a recreated view skips the
     * download.
     */
    private var downloaded: Boolean = false

    internal val api: NetworkApi by inject()
    private val repo: ResponseRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentImagePreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shows the current url with the progress placeholder at once; the branches below may load
        // the same image again.
        loadImage()

        if (file?.isLocalFile == true) {
            file?.let {
                loadImage()
            }
        } else if (downloaded || file == null || file!!.downloaded >= 100.0) {
            loadImage()
        } else {
            simpleDownload()
        }
    }

    /**
     * Does nothing when file is null; DiskCacheStrategy.ALL caches both the source and the
     * transformed image.
     */
    private fun loadImage() {
        file?.let {
            Glide.with(this)
                .load(it.url)
                .apply(RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .placeholder(GeneralUtils.getProgressDrawable(binding.root.context))
                .into(binding.photoView)
        }
    }

    private fun simpleDownload() {
        lifecycleScope.launch {
            try {
                val responseBody: ResponseBody? = withContext(Dispatchers.IO) {
                    api.downloadFile(file!!.remoteIdentifier).body()
                }
                // A name containing ".." or separators that resolves outside the output directory
                // throws here and ends up in the catch below.
                val filePath: String = resolveInsideDirectory(PermissionUtils.getOutputDirectory(requireActivity()), file!!.name).absolutePath
                val savedPath = saveFile(responseBody, filePath)

                // On Q and above the MediaStore copy sets url and progress itself; below Q an
                // empty path from a null body or a failed write is turned into an exception.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saveUsingMediaStore(File(savedPath))
                } else {
                    if (savedPath.isEmpty()) throw IllegalStateException("File was not saved")
                    file!!.downloaded = 100.0 // set 100 so it doesn't download every time
                    repo.updateEntireFile(file!!)
                }

                downloaded = true
                loadImage()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Example: with base /out, "a.jpg" gives /out/a.jpg and passes, while "../x" gives /x and
     * fails; adding the separator stops a sibling such as /outer from matching /out.
     */
    private fun resolveInsideDirectory(directory: File, name: String): File {
        val base = directory.canonicalFile
        val target = File(base, name).canonicalFile
        if (!target.path.startsWith(base.path + File.separator)) {
            throw IllegalArgumentException("File name resolves outside the output directory")
        }
        return target
    }

    /**
     * Returns the written path, or "" on a null body or any exception; on success it also points
     * file.url at the local copy.
     */
    private fun saveFile(body: ResponseBody?, pathWhereYouWantToSaveFile: String): String {
        if (body == null) return ""

        var input: InputStream? = null
        var fos: FileOutputStream? = null

        try {
            input = body.byteStream()
            fos = FileOutputStream(pathWhereYouWantToSaveFile)
            fos.use { output ->
                val buffer = ByteArray(4 * 1024) // or other buffer size
                var read: Int
                // Copies in 4 KB chunks until read returns -1; use closes the output stream.
                while (input.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
            file!!.url = pathWhereYouWantToSaveFile
            return pathWhereYouWantToSaveFile


        } catch (e: Exception) {
            Timber.e("saveFile e.toString()")
            return ""

        } finally {
            // The input is closed here because only the output stream is wrapped in use.
            input?.close()

        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun saveUsingMediaStore(localFile: File?) {
        // IS_PENDING 1 keeps the entry hidden from other apps while its bytes are written; it is
        // cleared afterwards.
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file?.name)
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            put(MediaStore.MediaColumns.MIME_TYPE, file?.contentType)
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        var success = false
        val resolver: ContentResolver = requireActivity().contentResolver
        val uri: Uri? = resolver.insert(MediaStore.Images.Media.getContentUri("external"), contentValues)
        if (uri != null) {
            resolver.openOutputStream(uri)?.use {
                val buffer = it.sink().buffer()
                // When localFile is null, no bytes are copied but the entry is still published
                // below.
                localFile?.source()?.let { source -> buffer.writeAll(source) }
                buffer.close()
            }

            contentValues.clear()
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            resolver.update(uri, contentValues, null, null)

            // success becomes true only when the insert returned a uri and file is non-null;
            // otherwise the exception below reaches simpleDownload's catch.
            file?.run {
                url = FileUtils.getPath(requireActivity(), uri)
                downloaded = 100.0 // set 100 so it doesn't download every time
                repo.updateEntireFile(this)
                success = true
            }
        }

        if (!success) throw RuntimeException("MediaStore failed for some reason")
    }
}
