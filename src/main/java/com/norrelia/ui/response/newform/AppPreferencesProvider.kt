/*
 * Wraps a Koin lookup as a zero-argument function, so AppPreferences is resolved with the stored
 * qualifier and parameters only when invoke runs.
 */
package com.norrelia.ui.response.newform

import android.content.ComponentCallbacks
import com.norrelia.utils.AppPreferences
import org.koin.android.ext.android.defaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Provider de `AppPreferences` que lo resuelve a través de `defaultScope.get`.
 */
class AppPreferencesProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<AppPreferences> {
    override fun invoke(): AppPreferences {
        // Each call asks the component's default scope again; nothing is cached here.
        return callbacks.defaultScope.get(AppPreferences::class, qualifier, parameters)
    }
}
