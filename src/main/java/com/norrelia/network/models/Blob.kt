/*
 * Describes a stored item by seven required fields, six strings plus a thumbnail flag, with no
 * defaults.
 */
package com.norrelia.network.models

data class Blob(
    var contentType: String,
    var creatorIdentifier: String,
    var identifier: String,
    var investigationIdentifier: String,
    var name: String,
    var surveyIdentifier: String,
    var hasThumbnail: Boolean
)
