/*
 * Turns the adapter's selected responses into identifier and revision pairs and passes them to the
 * fragment's lockItems with true.
 */
package com.norrelia.ui.response

import com.norrelia.network.archive.models.ResponseIdentifier

internal class ActionUnlockSelected(private val fragment: ResponsesFragment) {
    fun run() {
        val responses = fragment.responsesAdapter?.getAllSelected()

        val identifiers = arrayListOf<ResponseIdentifier>()
        responses?.forEach {
            identifiers.add(ResponseIdentifier(it.identifier, it.revisionIdentifier))
        }

        // A missing adapter or an empty selection still reaches here, with an empty list.
        fragment.lockItems(identifiers, true)
    }
}
