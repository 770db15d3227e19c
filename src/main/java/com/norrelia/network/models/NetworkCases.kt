/*
 * Wraps a list of CaseItem records with a fixed uri; neither field has a default.
 */
package com.norrelia.network.models

import com.norrelia.data.model.CaseItem

data class NetworkCases(
    val uri: String,
    var cases: ArrayList<CaseItem>
)
