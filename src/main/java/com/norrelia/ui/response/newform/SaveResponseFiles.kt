package com.norrelia.ui.response.newform

internal suspend fun NewResponseViewModel.saveResponseFiles(responseIdentifier: String) {
    saveFiles(responseIdentifier)
}
