package com.norrelia.network.models

// data class a PreSignedUrl, 2 parametros
data class PreSignedUrl(
    var blob: Blob,
    var presignedPost: PresignedPost
)
