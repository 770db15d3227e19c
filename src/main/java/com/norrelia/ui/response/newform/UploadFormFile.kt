/*
 * Tags a form file with its response and, when its stored copy is patched or uploaded and not
 * deleted, marks it uploaded and adds that stored copy once to the shared list. The repository
 * then records the response identifier.
 */
package com.norrelia.ui.response.newform

import com.norrelia.data.model.FormFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun NewResponseViewModel.uploadFormFile(
    responseIdentifier: String,
    formFile: FormFile,
    patchedList: ArrayList<FormFile>
) {
    Timber.e("saveFiles responseIdentifier: $responseIdentifier")
    formFile.responseIdentifier = responseIdentifier
    val file = withContext(Dispatchers.IO) {
        loadStoredFile(formFile)
    }
    if (file != null) {
        if ((file.uploadStatus == "PATCHED" || file.uploadStatus == "UPLOADED") && !file.isDeleted) {
            formFile.uploadStatus = "UPLOADED"
            var contains = false
            // Matching is by identifier, so a file already listed is not added twice.
            for (i in patchedList.indices) {
                if (formFile.identifier == patchedList[i].identifier) {
                    contains = true
                    break
                }
            }
            if (!contains) {
                patchedList.add(file)
            }
        }
    }
    // Runs even when no stored copy was found.
    responseRepository.updateFileResponseIdentifier(formFile)
}
