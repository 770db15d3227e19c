/*
 * Room table row for a file attached to a form response, with local and remote identifiers,
 * storage keys, upload and download progress and flags.
 */
package com.norrelia.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Each new instance gets a random UUID string as its key unless one is passed in.
 */
@Entity
data class FormFile(

    @PrimaryKey var identifier: String = UUID.randomUUID().toString(),
    var name: String = "",
    var url: String = "",
    var contentType: String = "",
    var remoteIdentifier: String = "",
    var responseIdentifier: String = "",
    var localResponseIdentifier: String = "",
    var surveyIdentifier: String = "",
    var itemIdentifier: String = "",
    var taskIdentifier: String = "",
    var remoteBucket: String = "",
    var uploadStatus: String = "",
    var remoteKey: String = "",
    var uploaded: Double = 0.0,
    var isLocalFile: Boolean = true,
    var hasThumbnail: Boolean = false,
    var downloaded: Double = 0.0,
    var isDeleted: Boolean = false,
    var thumbnail: String = ""
) {
    /**
     * Declared outside the constructor, so data-class equals, hashCode and toString ignore it.
     */
    var editResponse: Boolean = false

    /**
     * Also outside the constructor, so copy() never carries these bytes over.
     */
    var downloadedThumbnailBytes: ByteArray? = null
}
