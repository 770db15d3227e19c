/*
 * Shows the file attachments of one survey item in a RecyclerView, each row showing an image or a
 * file name together with upload progress or a failed state. The adapter creates one view holder
 * per row and gives each the same Glide request manager, disk-cache options, preview callback,
 * remote data source and survey item. For a remote file that has a thumbnail but no cached bytes,
 * the holder downloads the thumbnail off the main thread, saves it to disk and reloads the image.
 * The holder passes preview and retry actions to the callback interface and cancel actions to the
 * S3 upload manager.
 */
package com.norrelia.ui.response.newform.adapters

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.norrelia.R
import com.norrelia.data.model.FormFile
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.databinding.ListItemImageFileBinding
import com.norrelia.datasource.RemoteDataSource
import com.norrelia.ui.response.newform.AwsS3Manager
import com.norrelia.utils.GeneralUtils
import com.norrelia.utils.PermissionUtils
import com.norrelia.utils.StorageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.io.File

class FormFileInnerAdapter(
    context: Context,
    val item: SurveyUiItem,
    private val previewInterface: FilePreviewInterface
) :
    ListAdapter<FormFile, RecyclerView.ViewHolder>(FILE_CALLBACK), KoinComponent {

    /**
     * Injected lazily through Koin and passed to every holder, which uses it to download
     * thumbnails.
     */
    private val source: RemoteDataSource by inject()
    private val glide: RequestManager = Glide.with(context)
    /**
     * Caches both original and transformed images on disk; one instance is shared by all rows.
     */
    private val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FormFileViewHolder(
            ListItemImageFileBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            glide,
            requestOptions,
            previewInterface,
            source,
            item
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item is looked up by the holder's current absolute position, not by the position
        // argument.
        val fileItem = getItem(holder.absoluteAdapterPosition)
        fileItem?.let {
            // Only FormFileViewHolder rows are bound; any other holder type is left as it is.
            when (holder) {
                is FormFileViewHolder -> holder.bind(it)
            }
        }
    }

    companion object {
        val FILE_CALLBACK = object : DiffUtil.ItemCallback<FormFile>() {
            override fun areItemsTheSame(oldItem: FormFile, newItem: FormFile): Boolean {
                // Rows are matched by identifier, so a file whose progress changes keeps its row
                // and is rebound in place instead of being removed and reinserted.
                return oldItem.identifier == newItem.identifier
            }

            override fun areContentsTheSame(oldItem: FormFile, newItem: FormFile): Boolean {
                // Contents are compared with FormFile's equals; any difference rebinds the
                // existing row.
                return oldItem == newItem
            }
        }
    }

    class FormFileViewHolder(
        val binding: ListItemImageFileBinding,
        private val glide: RequestManager,
        private val requestOptions: RequestOptions,
        private val previewInterface: FilePreviewInterface,
        private val source: RemoteDataSource,
        val item: SurveyUiItem?
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The thumbnail download for the file currently bound, kept so that a later bind can
         * cancel it.
         */
        private var thumbnailJob: Job? = null

        fun bind(file: FormFile) {
            // Cancelled first so a recycled holder does not finish an earlier file's download and
            // draw that thumbnail over the new file.
            thumbnailJob?.cancel()
            thumbnailJob = null
            binding.file = file
            binding.holder = this
            // Local files load straight from their url, and the overlay follows uploadStatus and
            // the uploaded percentage.
            if (file.isLocalFile) {
                glide.load(file.url)
                    .apply(requestOptions)
                    .error(R.drawable.ic_baseline_person)
                    .placeholder(GeneralUtils.getProgressDrawable(binding.root.context))
                    .into(binding.image)
                if (file.uploadStatus == "FAILED" ||
                    file.uploadStatus == "CANCELLED"
                ) {
                    binding.progressLayout.visibility = View.GONE
                    binding.failedLayout.visibility = View.VISIBLE
                } else {
                    // For example, uploaded 42.5 shows the progress layout and 100.0 hides it.
                    binding.progressLayout.visibility =
                        if (file.uploaded < 100.0) View.VISIBLE else View.GONE
                    binding.failedLayout.visibility = View.GONE
                }
            } else if (file.downloadedThumbnailBytes == null && file.hasThumbnail) {
                loadImage(file.thumbnail)
                Timber.e("thumb: ${file.thumbnail}")
                if (file.thumbnail == "") {
                    // Thumbnail not stored locally yet: download it, save it and show it
                    thumbnailJob = CoroutineScope(Dispatchers.Main).launch {
                        try {
                            val bytes = withContext(Dispatchers.IO) {
                                // The blocking execute runs on the IO dispatcher; a null body is
                                // passed on to saveFile unchanged.
                                source.getThumbnail(file.remoteIdentifier).execute().body()
                            }
                            Timber.e("bytes: $bytes")
                            val outPutDir = PermissionUtils.getOutputDirectory(binding.root.context)
                            // The saved name is "thumb_" plus the file name, for example
                            // thumb_photo.jpg in the output directory.
                            val fileNameForThumb = "thumb_${file.name}"
                            val fileToSave = File(outPutDir, fileNameForThumb)
                            val fileSavedString =
                                StorageUtils.saveFile(bytes, fileToSave.absolutePath)
                            // On Android Q and later the saved file also goes through MediaStore;
                            // earlier versions record the saved path with updateFile.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                StorageUtils.saveUsingMediaStore(
                                    binding.root.context, File(fileSavedString), file,
                                    true
                                )
                            } else {
                                StorageUtils.updateFile(file, true, fileSavedString)
                            }
                            // Storing the path on the file means a later bind of the same object
                            // loads it without a new download.
                            file.thumbnail = fileSavedString
                            loadImage(file.thumbnail)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // Thumbnail rows hide the file-name layout.
                binding.fileLayout.visibility = View.GONE
            } else {
                // Reached by remote files that already have downloaded bytes or have no thumbnail;
                // these show their name.
                binding.fileLayout.visibility = View.VISIBLE
                binding.fileName.text = file.name
            }
        }

        /**
         * Unlike the local-file branch, this request sets no error drawable.
         */
        private fun loadImage(url: String?) {
            glide.load(url)
                .apply(requestOptions)
                .placeholder(GeneralUtils.getProgressDrawable(binding.root.context))
                .into(binding.image)
        }

        fun cancelUpload(file: FormFile) {
            // Cancellation is handed to AwsS3Manager for this file.
            AwsS3Manager.cancelUpload(file)
        }

        fun retry(file: FormFile) {
            // The survey item is passed through as it is, and it may be null.
            previewInterface.retryUpload(item, file)
        }

        fun showPreview(file: FormFile) {
            previewInterface.showPreview(item, file)
        }
    }
}
