/*
 * Reads the values of effects that have already been interpreted to decide visibility, enabled
 * state, the assigned value and which message to show. Only the first effect of each type counts,
 * and an effect that has not been interpreted has a null value.
 */
package com.norrelia.interpreter.effects

object EffectsBehaviour {

    /**
     * Hide "true" wins. Otherwise a Show value decides, and a missing Show or a null value means
     * shown. Hide "false" with Show "false" still hides.
     */
    fun shouldShow(effects: List<Effect>): Boolean {
        val hideEffect = effects.filterIsInstance<HideEffect>().firstOrNull()
        if (hideEffect?.value.toBoolean())
            return false
        val showEffect: ShowEffect? = effects.filterIsInstance<ShowEffect>().firstOrNull()
        return showEffect?.value?.toBoolean() ?: true
    }

    /**
     * Uses the same precedence as shouldShow, with Disable taking the place of Hide.
     */
    fun shouldEnable(effects: List<Effect>): Boolean {
        val disableEffect = effects.filterIsInstance<DisableEffect>().firstOrNull()
        if (disableEffect?.value.toBoolean())
            return false
        val enableEffect: EnableEffect? = effects.filterIsInstance<EnableEffect>().firstOrNull()
        return enableEffect?.value?.toBoolean() ?: true
    }

    fun assignValue(effects: List<Effect>): String? {
        val assignEffect: AssignEffect? = effects.filterIsInstance<AssignEffect>().firstOrNull()
        return assignEffect?.value
    }

    /**
     * Priority goes first to a failed Valid, then to the first of Warn, Error, Info,
     * Strict-Required and Non-Strict-Required whose value is "true". A Valid that has not been
     * interpreted is passed over.
     */
    fun getMessageEffect(effects: List<Effect>): MessageEffect? {
        val validEffect =  effects.filterIsInstance<ValidEffect>().firstOrNull()
        if (validEffect?.value?.toBoolean() == false) return validEffect

        val warnEffect = effects.filterIsInstance<WarnEffect>().firstOrNull()
        if (warnEffect?.value?.toBoolean() == true) return warnEffect

        val errorEffect = effects.filterIsInstance<ErrorEffect>().firstOrNull()
        if (errorEffect?.value?.toBoolean() == true) return errorEffect

        val infoEffect = effects.filterIsInstance<InfoEffect>().firstOrNull()
        if (infoEffect?.value?.toBoolean() == true) return infoEffect

        val strictRequiredEffect = effects.filterIsInstance<StrictRequiredEffect>().firstOrNull()
        if (strictRequiredEffect?.value?.toBoolean() == true) return strictRequiredEffect

        val nonStrictRequiredEffect = effects.filterIsInstance<NonStrictRequiredEffect>().firstOrNull()
        if (nonStrictRequiredEffect?.value?.toBoolean() == true) return nonStrictRequiredEffect

        return null
    }
}
