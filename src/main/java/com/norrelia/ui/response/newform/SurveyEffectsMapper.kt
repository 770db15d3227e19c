package com.norrelia.ui.response.newform

import androidx.arch.core.util.Function
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.data.model.handleEffects

/** A [Function] that applies [handleEffects] to a list of [SurveyUiItem]s. */
internal class SurveyEffectsMapper<I, O : Any?> : Function<I, O> {
    /**
     * The input must be a List of SurveyUiItem; any other type fails the cast at runtime.
     */
    override fun apply(input: I): O {
        @Suppress("UNCHECKED_CAST")
        return (input as List<SurveyUiItem>).handleEffects() as O
    }
}
