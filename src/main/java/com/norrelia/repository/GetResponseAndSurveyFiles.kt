/*
 * Loads files from the local DAO using both the item's identifier and its response identifier.
 */
package com.norrelia.repository

import com.norrelia.data.model.ResponseItem

internal suspend fun ResponseRepository.getResponseAndSurveyFiles(item: ResponseItem) =
    localDataSource.databaseDao.getResponseAndSurveyFiles(item.itemIdentifier, item.responseIdentifier)
