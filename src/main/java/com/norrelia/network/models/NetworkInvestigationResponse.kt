/*
 * Pairs an investigation string with its list of Response records, both empty by default.
 */
package com.norrelia.network.models

import com.norrelia.data.model.Response

data class NetworkInvestigationResponse(
    var investigation: String = "",
    var responses: ArrayList<Response> = arrayListOf()
)
