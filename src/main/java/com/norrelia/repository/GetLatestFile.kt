/*
 * Fetches the file from the local DAO again using only its identifier.
 */
package com.norrelia.repository

import com.norrelia.data.model.FormFile

internal suspend fun ResponseRepository.getLatestFile(file: FormFile) =
    localDataSource.databaseDao.getFile(file.identifier)
