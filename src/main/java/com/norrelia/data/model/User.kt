/*
 * Room entity holding one user row keyed by integer id, with every column defaulted so an empty
 * instance can be built.
 */
package com.norrelia.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class User (
    @PrimaryKey var id: Int = 0,
    var uri: String = "",
    var creation: Date = Date(),
    var name: String = "",
    var avatar: Avatar = Avatar(""),
    var affiliation: String = "",
    var names: String = ""
) {
    class Avatar(var url: String = "")
}
