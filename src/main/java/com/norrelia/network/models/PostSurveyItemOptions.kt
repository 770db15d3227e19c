package com.norrelia.network.models

// data class a PostSurveyItemOptions, 3 parametros
data class PostSurveyItemOptions(
    var choices: List<OptionChoices>,
    var maximumChoicesCount: Int,
    var mode: String
)
