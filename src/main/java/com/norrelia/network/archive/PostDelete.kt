/*
 * Request body for deleteItems, holding response and case identifiers; both lists start empty.
 */
package com.norrelia.network.archive

import com.norrelia.network.archive.models.ResponseIdentifier

data class PostDelete(
    var responses: ArrayList<ResponseIdentifier> = arrayListOf(),
    var cases: ArrayList<ResponseIdentifier> = arrayListOf()
)
