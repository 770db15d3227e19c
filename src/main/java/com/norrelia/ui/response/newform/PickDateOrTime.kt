/*
 * Picks which picker to open for a survey item from its mode string.
 */
package com.norrelia.ui.response.newform

import com.norrelia.data.model.SurveyUiItem
import java.util.Date

/**
 * Despacha a datepicker o timepicker según `item.options.mode`.
 */
internal fun pickDateOrTime(
    fragment: NewResponseFragment,
    item: SurveyUiItem,
    itemPosition: Int
) {
    val mode = item.options.mode
    // The match is exact and case-sensitive, so any other mode, such as "Date", opens nothing.
    // Only the time picker gets a start date, which is the current time.
    when (mode) {
        "date" -> fragment.invokeDatePicker(itemPosition, isDateTime = false)
        "time" -> fragment.invokeTimePicker(itemPosition, isDateTime = false, date = Date().time)
        "datetime" -> fragment.invokeDatePicker(itemPosition, isDateTime = true)
    }
}
