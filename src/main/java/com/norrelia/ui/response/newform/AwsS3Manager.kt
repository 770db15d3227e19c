/*
 * Uploads form files to S3 through TransferUtility and mirrors each transfer's progress and
 * outcome into ResponseRepository. uploadFiles skips files already PATCHED or UPLOADED and asks
 * SurveyRepository, on the IO dispatcher, for a presigned version of each file. A transfer starts
 * only for local files that come back as UPLOADING. Each transfer's id is saved as taskIdentifier
 * so cancelUpload can stop it later, while the listener callbacks write progress, completion or
 * FAILED status back to the repository.
 */
package com.norrelia.ui.response.newform

import android.os.Handler
import android.os.Looper
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.norrelia.data.model.FormFile
import com.norrelia.repository.ResponseRepository
import com.norrelia.repository.SurveyRepository
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

object AwsS3Manager : KoinComponent {

    private val repo by inject<ResponseRepository>()
    private val surveyRepository by inject<SurveyRepository>()
    private val transferUtility: TransferUtility by inject()

    fun uploadFiles(files: ArrayList<FormFile>) {
        // The scope is not tied to any lifecycle, and files are handled one at a time because each
        // getPreSignedUrl call is awaited before the next file.
        CoroutineScope(Dispatchers.Main).launch {
            files.forEach { file ->
                // a file already stored on the server is not sent again under a new key
                if (file.uploadStatus == "PATCHED" || file.uploadStatus == "UPLOADED") return@forEach
                val newFile = withContext(Dispatchers.IO) {
                    surveyRepository.getPreSignedUrl(file)
                }
                Timber.e("finalFile: $newFile")
                if (newFile != null && newFile.uploadStatus == "UPLOADING" && newFile.isLocalFile)
                    uploadFile(newFile)
            }
        }
    }

    private fun uploadFile(file: FormFile) {

        val transferListener = object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState?) {
                if (state == TransferState.COMPLETED) {
                    Timber.i("Demo Upload succeeded.")
                    // On completion the percentage is set to 99 rather than 100, and the final
                    // record is written by updateFile one second later on the main looper.
                    file.uploaded = 99.0
                    repo.updateFilePercentage(file)
                    // store the final state a moment after the last progress update
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        repo.updateFile(file, true)
                    }, 1000)
                }
            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                // When bytesTotal is zero the division is skipped and progress is 0. For example,
                // 512 of 2048 bytes gives 512 * 100 / 2048 = 25.
                val progress = if (bytesTotal > 0) bytesCurrent * 100 / bytesTotal else 0L
                file.uploaded = progress.toDouble()
                Timber.e("TAG onProgressChanged: $progress")
                repo.updateFilePercentage(file)
            }

            override fun onError(id: Int, ex: Exception?) {
                Timber.e("error: ${ex?.printStackTrace()}")
                file.uploadStatus = "FAILED"
                repo.updateFileStatus(file)
            }
        }
        val fileObj = File(file.url)
        val observer =
            transferUtility.upload(
                /* bucketName = */ file.remoteBucket,
                /* key = */ file.remoteKey,
                /* file = */ fileObj
            )
        observer.setTransferListener(transferListener)

        // The transfer id is stored as a string, and cancelUpload parses it back with toInt.
        file.taskIdentifier = observer.id.toString()
        repo.updateFileTaskId(file)
    }

    fun cancelUpload(file: FormFile, isDelete: Boolean = false) {
        // cancel task for file
        Timber.e("file.taskIdentifier: ${file.taskIdentifier}")
        // An empty taskIdentifier means no transfer was started, so only the database record is
        // changed.
        if (file.taskIdentifier != "") {
            transferUtility.cancel(file.taskIdentifier.toInt())
        }

        // update file data in database
        file.uploadStatus = "CANCELLED"
        // The same cancellation path serves deletion, and isDelete decides whether the record is
        // flagged as deleted.
        file.isDeleted = isDelete
        repo.updateEntireFile(file)
    }

    fun cancelUpload() {
        // Cancels every upload transfer at once, but leaves each file's stored status unchanged.
        transferUtility.cancelAllWithType(TransferType.UPLOAD)
    }
}
