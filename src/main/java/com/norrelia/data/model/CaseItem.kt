/*
 * Room entity keyed by uri. Every constructor parameter has a default, so an instance can be built
 * with no arguments and then filled in field by field.
 */
package com.norrelia.data.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class CaseItem(
    @PrimaryKey var uri : String = "",
    var investigation : String = "",
    var creation : Date = Date(),
    var editedAt : Long = 0,
    var label : String = "",
    var insertedOnServer : Boolean = true,
    var updatedOnServer : Boolean = true,
    var hidden : Boolean = true,
    var revisionIdentifier : String = "",
    var creatorAvatar : String = "",
    var creatorIdentifier : String = "",
    var creatorNames : String = "",
    var isDeleted: Boolean = false,
    var localArchiveStatus : String = "",
    var localUri : String = "",
    var lockedAt : Date? = null,
) {
    @Ignore var isSelected: Boolean = false
}
