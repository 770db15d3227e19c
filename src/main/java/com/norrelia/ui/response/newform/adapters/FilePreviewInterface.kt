/*
 * Callbacks to retry a file's upload or to preview it; the owning survey item may be null.
 */
package com.norrelia.ui.response.newform.adapters

import com.norrelia.data.model.FormFile
import com.norrelia.data.model.SurveyUiItem

interface FilePreviewInterface {
    fun retryUpload(surveyUiItem: SurveyUiItem?,file: FormFile)
    fun showPreview(surveyUiItem: SurveyUiItem?, file: FormFile)
}
