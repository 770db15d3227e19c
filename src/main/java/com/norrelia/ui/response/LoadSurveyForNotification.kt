/*
 * Looks up a survey by the given identifier through the fragment's new-response view model.
 */
package com.norrelia.ui.response

import com.norrelia.data.model.Survey

internal class LoadSurveyForNotification(private val fragment: ResponsesFragment, private val surveyIdentifier: String) {
    suspend fun run(): Survey = fragment.newResponseViewModel.getSurvey(surveyIdentifier)
}
