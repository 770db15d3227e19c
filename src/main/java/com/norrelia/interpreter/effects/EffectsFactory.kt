/*
 * Maps an exact, case-sensitive effect name to a new effect instance, so no two items share parsed
 * expressions.
 */
package com.norrelia.interpreter.effects

object EffectsFactory {

    fun getEffect(effectName: String) : Effect {
        return when(effectName) {
            DisableEffect.NAME -> DisableEffect()
            "Hide" -> HideEffect()
            "Info" -> InfoEffect()
            "Show" -> ShowEffect()
            "Warn" -> WarnEffect()
            ErrorEffect.NAME -> ErrorEffect()
            "Valid" -> ValidEffect()
            "Strict-Required" -> StrictRequiredEffect()
            "Non-Strict-Required" -> NonStrictRequiredEffect()
            AssignEffect.NAME -> AssignEffect()
            EnableEffect.NAME -> EnableEffect()
            else -> {
                // Interpreter does not catch this, so one unknown name aborts parsing for the
                // whole item.
                throw RuntimeException("$effectName is not supported")
            }
        }
    }
}
