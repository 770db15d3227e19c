/*
 * Room entity for the Avatars table that stores raw bytes per url, with equality overridden so two
 * instances match on url and byte content.
 */
package com.norrelia.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Avatars")
data class DbAvatar(
    @PrimaryKey val url : String,
    val byteArray: ByteArray
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DbAvatar

        if (url != other.url) return false
        if (!byteArray.contentEquals(other.byteArray)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        // contentHashCode keeps hashCode consistent with the content-based equals above.
        result = 31 * result + byteArray.contentHashCode()
        return result
    }
}
