package com.norrelia.repository

import com.norrelia.data.model.FormFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// fun to insert list of files to database
internal suspend fun ResponseRepository.insertFiles(files: ArrayList<FormFile>) = withContext(Dispatchers.IO) {
    // Runs on the IO dispatcher so the database write stays off the calling thread.
    return@withContext localDataSource.databaseDao.insertFiles(files)
}
