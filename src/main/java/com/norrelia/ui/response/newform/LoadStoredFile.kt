/*
 * Fetches the stored copy of a form file by its identifier, or null.
 */
package com.norrelia.ui.response.newform

import com.norrelia.data.model.FormFile

internal suspend fun NewResponseViewModel.loadStoredFile(formFile: FormFile): FormFile? {
    return responseRepository.getFile(formFile.identifier)
}
