/*
 * Holds one survey response as a Room row that Gson also maps, storing answers as a string map
 * keyed by item id. The three lookup helpers each scan that map for one id and fall back to a
 * default when the map is null or the id is absent.
 */
package com.norrelia.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The identifier is the Room primary key, and the JSON field "case" maps to caseIdentifier.
 */
@Entity
data class Response(
    @PrimaryKey var identifier: String = "",
    var investigation: String = "",
    var uri: String = "",
    var b64Identifier: String = "",
    @SerializedName("case") var caseIdentifier: String = "",
    var creation: Date = Date(),
    var survey: String = "",
    var avatar: String = "",
    var responder: String = "",
    var name: String = "",
    var status: String = "",
    var items: HashMap<String, String>? = hashMapOf(),
    var reasons: HashMap<String, String> = hashMapOf(),
    var revisionDate: Long = 0L,
    var revisionUNIX: String = "",
    var revisionIdentifier: String = "",
    var insertedOnServer: Boolean = true,
    var updatedOnServer: Boolean = true,
    var localIdentifier: String = "",
    var isDeleted: Boolean = false,
    var localArchiveStatus: String = "",
    var lockedAt: Date? = null
) {
    /**
     * Returns the stored text for the id, or "" when items is null or has no such key; items
     * {"q1":"5"} with id "q1" gives "5".
     */
    fun getValueById(id: String): String {
        var value = ""
        if (items == null) return value
        for (item in items?.entries!!) {
            if (item.key == id) {
                value = item.value
                break
            }
        }
        return value
    }

    fun getDoubleValueById(id: String): Double {
        var value = 0.0
        if (items == null) return value

        for (item in items?.entries!!) {
            if (item.key == id) {
                value = if (item.value.isNullOrBlank()) {
                    0.0
                } else {
                    item.value.toDouble()
                }
                break
            }
        }
        return value
    }

    // Maps the comma-separated stored values to their choice labels and joins them with ", ".
    fun getChoiceValueById(id: String, survey: Survey): String {
        var value = ""
        if (items == null) return value
        for (item in items?.entries!!) {
            if (item.key == id) {
                val list = arrayListOf<String>()
                // A stored "a,b" becomes ["a","b"], and any part matching no choice value is
                // dropped without notice.
                val newValue = item.value.split(",")
                for (i in 0..newValue.size - 1) {
                    for (option in survey.getItemById(id).options.choices) {
                        if (option.value == newValue[i]) {
                            list.add(option.label)
                            break
                        }
                    }
                }
                val valueBuilder = StringBuilder()

                // The separator follows every label but the last, so ["Yes","No"] gives "Yes, No".
                for (i in list.indices) {
                    if (i != list.size - 1) {
                        valueBuilder.append(list[i]).append(", ")
                    } else {
                        valueBuilder.append(list[i])
                    }
                }
                // There is no break here, but map keys are unique, so at most one entry sets the
                // value.
                value = valueBuilder.toString()
            }
        }
        return value
    }
}
