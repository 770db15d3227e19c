/*
 * Stores a file's task identifier in the local database, keyed by file identifier.
 */
package com.norrelia.repository

import com.norrelia.data.model.FormFile

suspend fun ResponseRepository.updateFileTaskIdInDb(file: FormFile) {
    localDataSource.databaseDao.updateFileTaskId(file.identifier, file.taskIdentifier)
}
