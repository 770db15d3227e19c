/*
 * Pairs a survey item with the form files attached to it.
 */
package com.norrelia.data.model

data class SurveyUiItemWithFiles  (
    val surveyUiItem: SurveyUiItem,
    val files: List<FormFile>
)
