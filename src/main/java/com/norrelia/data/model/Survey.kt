/*
 * Room entity for a survey whose UI items are kept outside the table and are used for id lookups.
 * Both methods scan those items in order and return the first match.
 */
package com.norrelia.data.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.norrelia.network.models.Reminder
import java.util.Date

@Entity
data class Survey(
        @PrimaryKey var hexIdentifier: String = "",
        var investigation: String = "",
        var uri: String = "",
        @SerializedName("identifier")
        var surveyB64: String = "",
        var creation: Date = Date(),
        var revision: String = "",
        var title: String = "",
        var reminders: Reminder? = null
        ) {

    @Ignore var items: List<SurveyUiItem> = ArrayList()

    // Falls back to the given id when no item matches
    fun getTypeById(id: String): String {
        for (item in items) {
            if (item.identifier == id)
                return item.type
        }
        return id
    }

    fun getItemById(id: String): SurveyUiItem {
        for (item in items) {
            if (item.identifier == id)
                return item
        }
        // A miss returns a new default item rather than null, so callers cannot tell a miss from a
        // match by nullness.
        return SurveyUiItem()
    }
}
