package com.norrelia.network.models

// Class a PostSurveyItem, 5 parametros
class PostSurveyItem(
    var conditions: List<Any?>,
    var identifier: String,
    var label: String,
    var options: PostSurveyItemOptions,
    var type: String
)
