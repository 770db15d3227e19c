/*
 * Saves a file's upload status to the local database by its identifier.
 */
package com.norrelia.repository

import com.norrelia.data.model.FormFile

suspend fun ResponseRepository.updateFileStatusInDb(file: FormFile) {
    localDataSource.databaseDao.updateFileStatus(file.identifier, file.uploadStatus)
}
