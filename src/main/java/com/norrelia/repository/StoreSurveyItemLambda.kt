/*
 * Invoking the object fetches the survey UI entry for the held response item's identifier from the
 * repository's local source.
 */
package com.norrelia.repository

import com.norrelia.data.model.ResponseItem
import com.norrelia.data.model.SurveyUiItem

class StoreSurveyItemLambda(
    private val repository: SavedViewsRepository,
    private val item: ResponseItem
) {
    suspend operator fun invoke(): SurveyUiItem {
        return repository.localSource.getSurveyFileTypeUiItem(item.itemIdentifier)
    }
}
