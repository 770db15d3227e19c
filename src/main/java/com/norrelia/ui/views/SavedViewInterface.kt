/*
 * Receives the response id of a tapped cell from SavedViewRowAdapter.
 */
package com.norrelia.ui.views

interface SavedViewInterface {
    fun onViewClick(responseId: String)
}
