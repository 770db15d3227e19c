/*
 * Mutates the file's progress to 100, passes it to updateFilePercentage, then stores status
 * PATCHED.
 */
package com.norrelia.repository

import com.norrelia.data.model.FormFile

internal suspend fun ResponseRepository.saveFileLocally(file: FormFile) {
    file.uploaded = 100.00
    updateFilePercentage(file)
    localDataSource.databaseDao.updateFileStatus(file.identifier, "PATCHED")
}
