/*
 * Copies a file's response identifier and then its upload status into the local database by file
 * identifier.
 */
package com.norrelia.repository

import com.norrelia.data.model.FormFile

suspend fun ResponseRepository.updateFileResponseIdentifierInDb(file: FormFile) {
    localDataSource.databaseDao.updateFileResponseId(file.identifier, file.responseIdentifier)
    localDataSource.databaseDao.updateFileStatus(file.identifier, file.uploadStatus)
}
