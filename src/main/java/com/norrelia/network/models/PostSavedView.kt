package com.norrelia.network.models

// data class a PostSavedView, 5 parametros
data class PostSavedView(
    var title: String = "",
    var columns: String = "",
    var sorting: String = "",
    var filters: String = "",
    var surveyIdentifier: String = ""
)
