/*
 * Room entity for one investigation, keyed by identifier; every column has a default, so an empty
 * instance can be built.
 */
package com.norrelia.data.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class Investigation(
    @PrimaryKey var identifier: String = "",
    var b64Identifier: String = "",
    var uri: String = "",
    var creation: Date = Date(),
    var longitudinal: Boolean = false,
    var avatar: String = "",
    var title: String = "",
    var resources: ArrayList<String> = ArrayList(),
    var items: ArrayList<String> = ArrayList()
) {
    /**
     * Room does not store this field, so it holds only in-memory selection state.
     */
    @Ignore var isSelected: Boolean = false
}
