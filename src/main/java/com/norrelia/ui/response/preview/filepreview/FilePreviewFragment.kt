/*
 * Shows a remote form file behind one button that either downloads it or opens it. The first tap
 * on a file that is not yet downloaded runs simpleDownload: it fetches the body on the IO
 * dispatcher, checks the target path and writes the file into the app's output directory with
 * saveFile. On Android 10 and later it then copies that file into the shared Downloads collection
 * through MediaStore. It then stores the file with a download percentage of 100 through the
 * repository. The caller must assign file before the view is created.
 */
package com.norrelia.ui.response.preview.filepreview

import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.norrelia.R
import com.norrelia.data.model.FormFile
import com.norrelia.databinding.FragmentFilePreviewBinding
import com.norrelia.network.NetworkApi
import com.norrelia.repository.ResponseRepository
import com.norrelia.ui.investigations.HomeActivity
import com.norrelia.utils.FileUtils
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

class FilePreviewFragment : Fragment() {

    private lateinit var binding: FragmentFilePreviewBinding
    private val api: NetworkApi by inject()
    private val repo: ResponseRepository by inject()
    /**
     * Becomes true only after a full download in this fragment instance, so the next tap opens the
     * file even if the stored percentage has not been reloaded.
     */
    private var downloaded = false

    var file: FormFile? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFilePreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null file or a local file gets no click listener, so the button does nothing for them.
        this.file?.let { file ->
            if (!file.isLocalFile) {
                if (file.downloaded >= 100.0) {
                    binding.open.text = getString(R.string.open_file_label)
                }
                binding.open.setOnClickListener {

                    if (downloaded || this.file!!.downloaded >= 100.0) {
                        // We open the file
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            // The url holds the local path written by saveFile or, on Android 10
                            // and later, the path resolved from the MediaStore entry.
                            intent.setDataAndType(Uri.parse(this.file!!.url), this.file!!.contentType)
                            startActivity(Intent.createChooser(intent, "Select app to open the file"))

                            (requireActivity() as? HomeActivity)?.setPickingFile(true)
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(
                                requireActivity(),
                                "No app found to open file: ${this.file!!.name}",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        // download and open
                        simpleDownload()


                    }
                }
            }
        }
    }

    /**
     * If the request, the path check or the write throws, the button is shown again, the progress
     * bar is hidden and a message is displayed so the download can be retried.
     */
    private fun simpleDownload() {

        // Hiding the button while the download runs keeps a second tap from starting a parallel
        // download.
        binding.open.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE

        lifecycleScope.launch {
            try {
                // The body is null when the response has none; saveFile then returns an empty
                // string and the check below throws.
                val input = withContext(Dispatchers.IO) {
                    api.downloadFile(file!!.remoteIdentifier).body()
                }
                val internalDownloads = PermissionUtils.getOutputDirectory(requireActivity())

                val localFile = File(internalDownloads, file!!.name)
                val baseDir = File(internalDownloads, "").canonicalFile
                // A name such as "../x" resolves outside the base directory and is rejected. The
                // appended separator stops a sibling directory such as "downloads2" from passing a
                // plain prefix match against "downloads".
                if (!localFile.canonicalFile.path.startsWith(baseDir.path + File.separator)) {
                    throw IllegalArgumentException("Invalid file name: ${file!!.name}")
                }
                val writtenToDisk = saveFile(input, localFile.absolutePath)
                if (writtenToDisk.isEmpty()) {
                    throw IllegalStateException("Could not save file: ${file!!.name}")
                }
                // Below Android 10 only the private copy is kept, and the record is updated
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    saveUsingMediaStore(File(writtenToDisk))
                } else{
                    file!!.downloaded = 100.0
                    repo.updateEntireFile(file!!)
                }

                downloaded = true

            } catch (e: Exception) {
                e.printStackTrace()
                binding.progressBar.visibility = View.GONE
                binding.open.visibility = View.VISIBLE
                context?.let {
                    Toast.makeText(it, "Download failed: ${file?.name}", Toast.LENGTH_LONG).show()
                }
            }
        }

    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun saveUsingMediaStore(localFile: File?) {

        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file?.name) //name
            put(MediaStore.MediaColumns.RELATIVE_PATH, "Download/Teamscope")
            put(MediaStore.MediaColumns.MIME_TYPE, file?.contentType) //mimeType
            // With IS_PENDING set to 1, other apps cannot see the entry until the flag is cleared
            // after the copy.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        val resolver = requireActivity().contentResolver

        // A null uri from insert falls through to the throw below, which simpleDownload's catch
        // turns into the failure toast.
        val uri: Uri? = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
        uri?.let { insertedUri ->
            resolver.openOutputStream(insertedUri)?.use { outputStream ->
                val sink = outputStream.sink().buffer()
                val source = localFile?.source()
                if (source != null) {
                    sink.writeAll(source)
                }
                sink.close()
            }

            contentValues.clear()
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            resolver.update(insertedUri, contentValues, null, null)

            file?.let {
                // Replacing url with the shared copy's path makes later opens use the Downloads
                // entry instead of the private file.
                it.url = FileUtils.getPath(requireActivity(), insertedUri)
                it.downloaded = 100.0
                repo.updateEntireFile(it)
            }
        } ?: throw RuntimeException("MediaStore failed for some reason")
    }

    private fun saveFile(body: ResponseBody?, pathWhereYouWantToSaveFile: String): String {
        // An empty return value is how the caller detects failure, both here and in the catch
        // below.
        if (body == null) return ""

        var input: InputStream? = null

        try {
            input = body.byteStream()
            val fos = FileOutputStream(pathWhereYouWantToSaveFile)

            fos.use { output ->
                val buffer = ByteArray(4 * 1024) // or other buffer size
                var read: Int

                // read returns -1 at end of stream; until then each chunk of up to 4096 bytes is
                // written as read.
                while (input.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
            }

            // The button comes back already labelled for opening, but it opens only once the
            // downloaded flag or the stored percentage is set.
            binding.open.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            binding.open.text = getString(R.string.open_file_label)
            file!!.url = pathWhereYouWantToSaveFile

            return pathWhereYouWantToSaveFile

        } catch (e: Exception) {
            Timber.e("saveFile e.toString()")
            return ""
        } finally {
            input?.close()
        }
    }
}
