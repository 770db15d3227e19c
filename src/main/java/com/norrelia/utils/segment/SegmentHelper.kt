/*
 * Identifies the current user to Segment analytics, with the user id from prefs.getUserB64() and
 * the stored email as a trait.
 */
package com.norrelia.utils.segment

import android.content.Context
import com.segment.analytics.Analytics
import com.segment.analytics.Traits
import com.norrelia.utils.AppPreferences

object SegmentHelper {
    private const val TRACK_USER_EMAIL = "email"

    fun identifyUser(context: Context, prefs: AppPreferences) {
        val analytics = Analytics.with(context)
        val newTraits = Traits().apply {
            // An empty email is sent when none is stored.
            put(TRACK_USER_EMAIL, prefs.sharedPrefs.getString("USER_EMAIL", ""))
        }

        analytics.identify(prefs.getUserB64(), newTraits, null)
    }
}
