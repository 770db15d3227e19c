/*
 * Deletes the given form files from the local database through the DAO.
 */
package com.norrelia.repository

import com.norrelia.data.model.FormFile

internal suspend fun ResponseRepository.deleteFiles(tobeDeletedFiles: ArrayList<FormFile>) {
    localDataSource.databaseDao.deleteFiles(tobeDeletedFiles)
}
