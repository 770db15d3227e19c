/*
 * Fetches, through the fragment's new-response view model, the investigation named by the given
 * survey's investigation field.
 */
package com.norrelia.ui.response

import com.norrelia.data.model.Investigation
import com.norrelia.data.model.Survey

internal class LoadInvestigationForNotification(private val fragment: ResponsesFragment, private val survey: Survey) {
    suspend fun run(): Investigation = fragment.newResponseViewModel.getInvestigation(survey.investigation)
}
