package com.norrelia.ui.response.newform

import com.norrelia.data.model.FormFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Persiste primero los FormFile en el hilo de IO y luego dispara la subida a S3.
 */
internal suspend fun uploadFiles(fragment: NewResponseFragment, files: ArrayList<FormFile>) {
    withContext(Dispatchers.IO) {
        fragment.newResponseViewModel.insertFiles(files)
    }
    // The upload starts only after insertFiles returns, so the files are stored locally first.
    AwsS3Manager.uploadFiles(files)
}
