package com.norrelia.ui.views.filters

import com.norrelia.data.model.SVCondition
import com.norrelia.data.model.SVInnerFilter
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.network.models.OptionChoices

/**
 * Callback interface used by filter adapters to communicate
 * selections back to the host.
 */
interface SVConditionInterface {

    /** Called when a field item is selected. */
    fun onFieldClick(item: SurveyUiItem)

    /** Called when an operator is selected. */
    fun onOperatorClick(operator: FilterOperator)

    /** Called when a choice chip is tapped. */
    fun onChoiceClick(choice: OptionChoices)

    /** Called when a field, operator, or value chip of a condition is tapped. */
    fun onConditionClick(condition: SVCondition)

    /** Called when the menu icon of a condition is tapped. */
    fun menuClick(condition: SVCondition, isGroup: Boolean)

    /** Called with the label of the selected menu option. */
    fun menuSelected(menu: String)

    /** Adds the given inner filter at [position]. */
    fun addNewFilter(condition: SVInnerFilter, position: Int)
}
