/*
 * Wraps a mutable list of Investigation records, which starts empty by default.
 */
package com.norrelia.network.models

import com.norrelia.data.model.Investigation

data class NetworkInvestigation(
    var investigations: ArrayList<Investigation> = arrayListOf()
)
