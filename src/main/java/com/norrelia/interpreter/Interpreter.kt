/*
 * Turns an item's raw condition data into effect objects that have not been evaluated yet. Each
 * entry is a list whose first string names the effect. Message effects take the next element as
 * their text, and the remaining elements go to Effect.parseConditions. Callers must run interpret
 * before reading any effect's value.
 */
package com.norrelia.interpreter

import com.norrelia.data.model.SurveyUiItem
import com.norrelia.interpreter.effects.Effect
import com.norrelia.interpreter.effects.EffectsFactory
import com.norrelia.interpreter.effects.MessageEffect
import com.norrelia.interpreter.effects.NonStrictRequiredEffect
import com.norrelia.interpreter.effects.StrictRequiredEffect
import timber.log.Timber

object Interpreter {

    fun getEffectsForItem(item: SurveyUiItem): List<Effect> {
        // A null conditions value and a non-list value both log an error and yield no effects.
        val conditionsList = item.conditions as? List<*>

        if (conditionsList == null) {
            Timber.e("conditions value is null")
            return emptyList()
        } else {
            return conditionsList.parseEffects()
        }
    }

    private fun List<*>.parseEffects(): List<Effect> {
        if (this.isEmpty()) {
            return emptyList()
        }

        val effectsList = mutableListOf<Effect>()

        // Non-list entries are logged and skipped, while empty lists and entries without a string
        // name are skipped silently.
        forEach {
            val list = it as? List<*>

            list?.run {
                if (list.isNotEmpty()) {
                    val firstItem = list.firstOrNull()
                    val effectName = firstItem as? String
                    effectName?.let {
                        val effect = EffectsFactory.getEffect(effectName)
                        if (effect is MessageEffect) {
                            val withoutEffectNameList = this.drop(1)
                            if (effect is StrictRequiredEffect || effect is NonStrictRequiredEffect) {
                                effect.message = "This field is required."
                            } else {
                                effect.message = withoutEffectNameList.firstOrNull() as String?
                            }
                            // Required effects still skip the second slot, so ["Strict-Required",
                            // x, c] gets the fixed message and the conditions [c].
                            effect.parseConditions(withoutEffectNameList.drop(1))
                        } else {
                            effect.parseConditions(drop(1))
                        }

                        effectsList.add(effect)
                    }
                }
            } ?: Timber.e("Effect item should be a list")
        }
        return effectsList
    }
}
