package com.norrelia.network.models

// data class a PostSurvey, 6 parametros
data class PostSurvey(
    var anonymousResponsesAllowed: Boolean = false,
    var investigations: MutableList<PInvestigation> = mutableListOf(),
    var reminders: List<String>? = null,
    var revisionDate: Long = 0,
    var title: String = "",
    var items: MutableList<PostSurveyItem> = mutableListOf()
)
