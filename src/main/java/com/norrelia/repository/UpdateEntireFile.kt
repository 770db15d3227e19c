package com.norrelia.repository

import com.norrelia.data.model.FormFile
import java.util.UUID

internal suspend fun ResponseRepository.updateEntireFileInDb(file: FormFile, updateList: Boolean = false) {

    // The file row is written first, so a list refresh reads the new data.
    localDataSource.databaseDao.updateFile(file)
    // Leave updateList false when the survey item's list need not reload.
    if (updateList) {
        // a fresh random key marks the survey item as changed so its list refreshes
        localDataSource.databaseDao.updateSurveyItem(
            UUID.randomUUID().toString(),
            file.itemIdentifier
        )
    }
}
