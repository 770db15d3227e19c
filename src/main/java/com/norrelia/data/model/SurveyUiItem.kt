/*
 * Room entity for one survey form item, keyed by item identifier plus survey identifier so an item
 * identifier can repeat across surveys. The effects list starts empty, is never stored, and must
 * be set before shouldShow, interpret or evaluateAssignEffect give meaningful results.
 */
package com.norrelia.data.model

import androidx.room.Entity
import androidx.room.Ignore
import com.google.gson.annotations.SerializedName
import com.norrelia.interpreter.effects.AssignEffect
import com.norrelia.interpreter.effects.Effect
import com.norrelia.interpreter.effects.EffectsBehaviour
import com.norrelia.network.models.Option

@Entity(primaryKeys = ["identifier", "surveyIdentifier"])
data class SurveyUiItem (
    var identifier: String = "",
    var order: Int = 0,
    var surveyIdentifier: String = "",
    var type: String = "",
    var label: String = "",
    var description: String = "",
    var conditions: Any = Any(),
    var value: String = "",
    @SerializedName("default") var defaultValue : String? = "",
    var options: Option = Option()
) {

    var focused: Boolean = false

    var fileChangeDone: String? = ""

    var dateValue: String = ""

    var gpsDate: String = ""

    var latitude: String = ""

    var longitude: String = ""

    var accuracy: String = ""

    var referenceList: ArrayList<String> = arrayListOf()

    /**
     * Ignored by Room, so attached files are not saved with the row and come back empty after
     * loading.
     */
    @Ignore var files: ArrayList<FormFile> = arrayListOf()

    @Ignore var effects: List<Effect> = emptyList()

    var embeddedContent: String = ""

    fun shouldShow(): Boolean {
        return EffectsBehaviour.shouldShow(effects)
    }

    /**
     * Interpret the item's effects onto itself
     */
    fun interpret() {
        effects.forEach {
            it.interpret()
        }
    }

    /**
     * Blankness is checked on the itemValue argument, not this.value; a missing AssignEffect
     * leaves value unchanged.
     */
    fun evaluateAssignEffect(itemValue: String) {
        // we only want to assign items that are blank
        if (itemValue.isBlank()) {
            if (effects.filterIsInstance<AssignEffect>().firstOrNull()?.name == "Assign") {
                // A null from assignValue becomes an empty string.
                this.value = EffectsBehaviour.assignValue(effects)?: ""
            }
        }
    }
}
