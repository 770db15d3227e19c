/*
 * Asks the remote data source to patch the blob named by the file's remote identifier.
 */
package com.norrelia.repository

import com.norrelia.data.model.FormFile

internal suspend fun ResponseRepository.patchBlob(file: FormFile) =
    remoteDataSource.patchBlob(file.remoteIdentifier)
