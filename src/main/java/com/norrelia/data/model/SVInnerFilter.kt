/*
 * Holds one group of conditions joined by innerLogicalOperator, which SavedView.setFilters builds.
 */
package com.norrelia.data.model

data class SVInnerFilter(
    var identifier: String = "",
    var innerLogicalOperator: String = "",
    var conditions: ArrayList<SVCondition> = arrayListOf()
)
