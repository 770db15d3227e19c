/*
 * For a survey item of type File, uploads each attached file concurrently, then writes the quoted
 * remote identifiers of the already-uploaded files into the item's value as an array, e.g. ["a",
 * "b"].
 */
package com.norrelia.ui.response.newform

import com.norrelia.data.model.FormFile
import com.norrelia.data.model.SurveyUiItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.saveFileItem(
    surveyItem: SurveyUiItem,
    responseIdentifier: String,
    model: NewResponseViewModel
) {
    // Items of any other type keep their value untouched.
    if (surveyItem.type == "File") {
        if (surveyItem.files.size > 0) {
            val stringBuilder = StringBuilder("[")
            val patchedList = ArrayList<FormFile>()
            // Every upload is a child coroutine adding to the shared patchedList; awaitAll waits
            // for all of them before the list is read.
            val deferredList =
                surveyItem.files.map { file -> async { model.uploadFormFile(responseIdentifier, file, patchedList) } }
            deferredList.awaitAll()
            withContext(Dispatchers.IO) {
                buildIdentifierList(patchedList, stringBuilder)
            }
            stringBuilder.append("]")
            surveyItem.value = stringBuilder.toString()
        } else {
            // No files still gives an empty array.
            surveyItem.value = "[]"

        }
    }
}
