/*
 * Reads the local saved views once, without observing later changes, for the investigation that
 * prefs.selectedInvestigation returns.
 */
package com.norrelia.repository

import com.norrelia.data.model.SavedView

private suspend fun SavedViewsRepository.getSavedViewsLocalViews(): List<SavedView> {
    return localSource.getSavedViewsWithoutObserving(prefs.selectedInvestigation())
}
