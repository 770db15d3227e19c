/*
 * Turns the adapter's selected responses into identifier and revision pairs and hands them to the
 * fragment to archive.
 */
package com.norrelia.ui.response

import com.norrelia.network.archive.models.ResponseIdentifier

internal class ActionArchiveSelected(private val fragment: ResponsesFragment) {
    fun run() {
        val responses = fragment.responsesAdapter?.getAllSelected()

        val identifiers = arrayListOf<ResponseIdentifier>()
        responses?.forEach {
            identifiers.add(ResponseIdentifier(it.identifier, it.revisionIdentifier))
        }

        // Called even with no adapter or no selection, in which case the list is empty.
        fragment.archiveItems(identifiers)
    }
}
