/*
 * Runs saveFiles with the model's own responseIdentifier property.
 */
package com.norrelia.ui.response.newform

internal suspend fun NewResponseViewModel.saveDuplicateFiles() {
    saveFiles(responseIdentifier)
}
