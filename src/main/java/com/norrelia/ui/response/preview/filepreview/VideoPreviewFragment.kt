/*
 * Shows a preview of a video form file and hands it to an external player. For a local file, Glide
 * loads a thumbnail from its url and the play button opens it directly. Otherwise the play button
 * downloads the file through the network API, streams it into the output directory and, on API 29
 * and later, copies it into MediaStore. After that it marks the file fully downloaded in the
 * repository and opens it. The `file` property must be set before the view is created, because
 * both click handlers dereference it with `!!`.
 */
package com.norrelia.ui.response.preview.filepreview

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.norrelia.data.model.FormFile
import com.norrelia.databinding.FragmentVideoPreviewBinding
import com.norrelia.network.NetworkApi
import com.norrelia.repository.ResponseRepository
import com.norrelia.ui.investigations.HomeActivity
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

class VideoPreviewFragment : Fragment() {

    internal val api: NetworkApi by inject()
    private val repo: ResponseRepository by inject()
    private lateinit var binding: FragmentVideoPreviewBinding
    var file: FormFile? = null
    /**
     * Set only after a download in this fragment succeeds, so later taps open the video instead of
     * downloading again.
     */
    private var downloaded = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideoPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The local copy lets the null check smart-cast, which the mutable property alone would
        // not allow.
        val file = file
        if (file != null && file.isLocalFile) {
            this.file?.let {
                Glide.with(this)
                    .load(it.url)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .placeholder(GeneralUtils.getProgressDrawable(binding.root.context))
                    .into(binding.videoPreview)
            }

            binding.play.setOnClickListener {
                openVideo(this.file!!)
            }
        } else {
            binding.label.visibility = View.VISIBLE
            binding.play.setOnClickListener {
                // file.downloaded is a percentage checked against 100.0: 40.0 starts a download,
                // while 100.0 opens the video straight away.
                if (!downloaded && this.file!!.downloaded < 100.0) simpleDownload() else openVideo(this.file!!)
            }
        }
    }

    private fun openVideo(file: FormFile) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(Uri.parse(file.url), file.contentType)
        startActivity(intent)
        // Only a HomeActivity host gets setPickingFile(true); other hosts are left untouched.
        requireActivity().apply { if (this is HomeActivity) setPickingFile(true) }
    }

    /** Downloads the file and saves it using MediaStore if needed */
    private fun simpleDownload() {
        binding.play.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        lifecycleScope.launch {
            try {
                // The body is fetched on the IO dispatcher and may be null, in which case saveFile
                // writes nothing.
                val input = withContext(Dispatchers.IO) { api.downloadFile(file!!.remoteIdentifier).body() }
                val outputDirectory = PermissionUtils.getOutputDirectory(requireActivity())
                val target = File(outputDirectory, file!!.name)
                val baseDirectory = File(outputDirectory.toString()).canonicalFile
                // Canonicalizing both paths resolves ".." segments. A name such as "../x.mp4" that
                // lands outside the directory, or a name that resolves to the directory itself, is
                // rejected before anything is written.
                if (!target.canonicalFile.toPath().startsWith(baseDirectory.toPath()) ||
                    target.canonicalFile == baseDirectory
                ) {
                    throw IllegalArgumentException("Invalid file name: ${file!!.name}")
                }
                val writtenToDisk = withContext(Dispatchers.IO) {
                    saveFile(
                        input,
                        target.absolutePath
                    )
                }
                // RELATIVE_PATH and IS_PENDING, used by saveUsingMediaStore, exist only from API
                // 29.
                if (Build.VERSION.SDK_INT >= 29) {
                    saveUsingMediaStore(File(writtenToDisk))
                } else {
                    file!!.downloaded = 100.0
                    repo.updateEntireFile(file!!)
                    openVideo(file!!)
                }
                downloaded = true
            } catch (e: Exception) {
                e.printStackTrace()
                binding.play.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Copies the body in 4 KB chunks. The output stream is closed by use and the input in finally.
     * On success it rewrites file.url to the local path and returns that path. On an exception it
     * logs and returns "".
     */
    private fun saveFile(body: ResponseBody?, pathWhereYouWantToSaveFile: String): String {
        if (body == null) return ""
        var input: InputStream? = null
        try {
            input = body.byteStream()
            val fos = FileOutputStream(pathWhereYouWantToSaveFile)
            fos.use { output ->
                val buffer = ByteArray(4 * 1024) // or other buffer size
                var read: Int
                while (input.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
            // This runs on the IO dispatcher, so the view changes are posted to the main thread.
            binding.root.post {
                binding.play.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }
            file!!.url = pathWhereYouWantToSaveFile
            return pathWhereYouWantToSaveFile
        } catch (e: Exception) {
            Timber.e("saveFile e.toString()")
        } finally {
            input?.close()
        }
        return ""
    }

    /**
     * Publishes the downloaded file in the shared video collection. IS_PENDING is 1 while the
     * bytes are copied and is reset to 0 afterwards, so the entry only becomes visible once
     * complete.
     */
    private fun saveUsingMediaStore(localFile: File?) {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file?.name)
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        values.put(MediaStore.MediaColumns.MIME_TYPE, file?.contentType)
        values.put(MediaStore.MediaColumns.IS_PENDING, 1)

        val resolver = requireActivity().contentResolver
        val uri = resolver.insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), values)
        uri?.let {
            resolver.openOutputStream(it)?.use { out ->
                val dest = out.sink().buffer()
                // A null localFile copies nothing, but the entry is still published.
                localFile?.source()?.let { source -> dest.writeAll(source) }
                dest.close()
            }
            values.clear()
            values.put(MediaStore.MediaColumns.IS_PENDING, 0)
            resolver.update(it, values, null, null)
            file?.apply {
                // The url is replaced again, this time with the path resolved from the new content
                // uri.
                url = FileUtils.getPath(requireActivity(), uri)
                downloaded = 100.0
                repo.updateEntireFile(this)
                openVideo(this)
            }
        } ?: throw RuntimeException("MediaStore failed for some reason")
    }
}
