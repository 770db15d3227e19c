package com.norrelia.data.model

import java.util.ArrayList

/**
 * This class represents filter in survey view
 */
data class SVFilter(
    var logicalOperator: String = "",
    var conditions: java.util.ArrayList<SVInnerFilter> = ArrayList()
)
