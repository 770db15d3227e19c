/*
 * Makes an auto-complete field list its suggestions as soon as it gains focus. Filtering is
 * allowed for any text length, so focusing runs the filter on the current text and then opens the
 * drop-down.
 */
package com.norrelia.utils.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.AutoCompleteTextView

/**
 * Drop-down field that lists its choices as soon as it gains focus, without typing first.
 */
class InstantAutoComplete(context: Context, attrs: AttributeSet?) : AutoCompleteTextView(context, attrs) {

    override fun enoughToFilter(): Boolean = true

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // No drop-down without an adapter or while the window is hidden.
        if (focused && adapter != null && windowVisibility == VISIBLE) {
            performFiltering(text, 0)
            showDropDown()
        }
    }
}
