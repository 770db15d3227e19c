/*
 * Wraps a mutable list of surveys that starts empty.
 */
package com.norrelia.network.models

import com.norrelia.data.model.Survey
import java.util.ArrayList

data class NetworkSurvey(
        var surveys: ArrayList<Survey> = arrayListOf()

)
