/*
 * Declares a single callback through which an SViewFilter is handed to implementers.
 */
package com.norrelia.ui.views

interface SVButtonInterface {
    fun filterClick(filter: SViewFilter)
}
