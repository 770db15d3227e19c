/*
 * Handles a button click at a list position by sending that position's response to the fragment
 * for archiving, as a one-element identifier list.
 */
package com.norrelia.ui.response

import com.norrelia.network.archive.models.ResponseIdentifier
import com.norrelia.utils.CustomButtonInterface

class UnderlayButtonCallback(private val fragment: ResponsesFragment) : CustomButtonInterface {
    override fun onClick(pos: Int, unlock: Boolean) {
        val responses = fragment.responsesAdapter?.getItemAtPosition(pos)

        val identifiers = arrayListOf<ResponseIdentifier>()
        responses?.let {
            identifiers.add(ResponseIdentifier(it.identifier, it.revisionIdentifier))
        }

        // If there is no adapter or no item at that position, the list sent is empty.
        fragment.archiveItems(identifiers)
    }
}
