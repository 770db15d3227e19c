/*
 * Hands the response items to the DAO for insertion, on the caller's dispatcher.
 */
package com.norrelia.repository

import com.norrelia.data.model.ResponseItem

internal suspend fun ResponseRepository.insertResponseItems(list: List<ResponseItem>) =
    localDataSource.databaseDao.insertResponsesItems(list)
