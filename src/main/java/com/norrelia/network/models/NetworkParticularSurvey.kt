/*
 * Holds one survey as received over the network: uri, creation time, title, UI items and revision
 * identifier, each with a default.
 */
package com.norrelia.network.models

import com.norrelia.data.model.SurveyUiItem
import java.util.ArrayList
import java.util.Date

data class NetworkParticularSurvey(
        var uri: String = "",
        var creation: Date = Date(),
        var title: String = "",
        var items: List<SurveyUiItem> = ArrayList(),
        var revisionIdentifier: String = ""
)
