/*
 * Room entity for a saved view, plus @Ignore fields that live only in memory. setFilters parses
 * the raw nested list in filters into an SVFilter and replaces viewFilters with it, so it must run
 * after filters is filled.
 */
package com.norrelia.data.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import org.json.JSONArray

@Entity
data class SavedView(
    @PrimaryKey var identifier: String = "",
    var columns: Columns = Columns(),
    var createdAt: String = "",
    var creatorIdentifier: String = "",
    var investigationIdentifier: String = "",
    var viewFilters: SVFilter = SVFilter(),
    var sorting: ArrayList<Sort> = arrayListOf(),
    var surveyIdentifier: String = "",
    var title: String = "",
    var updatedAt: String = "",
    var uri: String = ""
) {

    @Ignore var isSelected: Boolean = false
    @Ignore var filters: ArrayList<Any> = arrayListOf()
    @Ignore var responses: ArrayList<Response> = arrayListOf()
    @Ignore var survey: Survey = Survey()

    // The first element of the raw filters is the logical operator; each following
    // element is a group whose first element is its operator, followed by conditions.
    fun setFilters() {
        // Nested lists inside filters are wrapped as nested JSONArrays, which is why getJSONArray
        // works below.
        val filters = JSONArray(this.filters)
        val result = SVFilter()
        // Example: ["and", ["or", ["a","eq","1"]]] gives logicalOperator "and" and one group "or"
        // holding condition a eq 1. Empty filters leave an empty SVFilter.
        for (i in 0 until filters.length()) {
            if (i == 0)
                result.logicalOperator = filters.getString(i)
            else {
                // Throws JSONException if a group is not a list.
                val filter = filters.getJSONArray(i)
                val filterResult = SVInnerFilter()
                for (j in 0 until filter.length()) {
                    if (j == 0)
                        // Throws ClassCastException if the group operator is not a String.
                        filterResult.innerLogicalOperator = filter[j] as String
                    else {
                        // Each condition needs at least three elements, or getString(2) throws.
                        val condition = filter.getJSONArray(j)
                        val conditionResult = SVCondition(
                            id = condition.getString(0),
                            conditionOperator = condition.getString(1),
                            value = condition.getString(2)
                        )
                        filterResult.conditions.add(conditionResult)
                    }
                }
                result.conditions.add(filterResult)
            }
        }
        this.viewFilters = result
    }

    /**
     * Only title and isSelected are included.
     */
    override fun toString(): String {
        return "Title: $title isSelected: $isSelected"
    }

}
