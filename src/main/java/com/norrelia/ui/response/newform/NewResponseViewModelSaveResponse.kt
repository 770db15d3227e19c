/*
 * Suspends while handing the response identifier to the view model's saveFiles.
 */
package com.norrelia.ui.response.newform

suspend fun NewResponseViewModel.saveResponseFiles(responseIdentifier: String) {
    this.saveFiles(responseIdentifier)
}
