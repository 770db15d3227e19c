package com.norrelia.network.models

// data class a PresignedPost, 2 parametros
data class PresignedPost(
    var fields: Fields,
    var url: String
)
