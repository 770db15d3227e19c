package com.norrelia.ui.views.filters

/**
 * UI model for a filter operator option (labels + condition operator string).
 */
data class FilterOperator(
    /** Full operator label */
    var label: String = "",

    /** Short operator label */
    var shortLabel: String = "",

    /** Condition operator value */
    var conditionOperator: String = ""
)
