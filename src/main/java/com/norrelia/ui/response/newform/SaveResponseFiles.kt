package com.norrelia.ui.response.newform

private suspend fun NewResponseViewModel.saveResponseFiles(responseIdentifier: String) {
    saveFiles(responseIdentifier)
}
