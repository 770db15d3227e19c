/*
 * Callback that reports which choice's chip was closed and its list position.
 */
package com.norrelia.ui.response.newform.adapters

import com.norrelia.network.models.OptionChoices

interface ChoiceChipActions {
    fun onCloseChip(choice: OptionChoices, position: Int)

}
