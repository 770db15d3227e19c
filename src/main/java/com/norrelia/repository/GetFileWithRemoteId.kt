/*
 * Looks up a stored file by its remote id within one response.
 */
package com.norrelia.repository

internal suspend fun ResponseRepository.getFileWithRemoteId(id: String, responseIdentifier: String) =
    localDataSource.databaseDao.getFileWithRemoteId(
        id,
        responseIdentifier
    )
