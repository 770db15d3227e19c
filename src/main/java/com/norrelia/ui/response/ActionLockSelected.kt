/*
 * Turns the adapter's selected responses into identifier and revision pairs and asks the fragment
 * to lock them.
 */
package com.norrelia.ui.response

import com.norrelia.network.archive.models.ResponseIdentifier

internal class ActionLockSelected(private val fragment: ResponsesFragment) {
    fun run() {
        val responses = fragment.responsesAdapter?.getAllSelected()

        val identifiers = arrayListOf<ResponseIdentifier>()
        responses?.forEach {
            identifiers.add(ResponseIdentifier(it.identifier, it.revisionIdentifier))
        }

        // Passes false where the unlock action passes true to this same lockItems call.
        fragment.lockItems(identifiers, false)
    }
}
