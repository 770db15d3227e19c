/*
 * Writes a file's uploaded progress value into the local database under its identifier.
 */
package com.norrelia.repository

import com.norrelia.data.model.FormFile

suspend fun ResponseRepository.updateFilePercentageInDb(file: FormFile) {
    localDataSource.databaseDao.updateFilePercentage(file.identifier, file.uploaded)
}
