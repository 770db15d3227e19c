/*
 * Fetches the survey file-type UI item from the DAO by item identifier.
 */
package com.norrelia.repository

import com.norrelia.data.model.ResponseItem

internal suspend fun ResponseRepository.getSurveyItem(item: ResponseItem) =
    localDataSource.databaseDao.getSurveyFileTypeUiItem(item.itemIdentifier)
