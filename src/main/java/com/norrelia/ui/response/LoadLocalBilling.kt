/*
 * Returns the view model's local billing for the fragment's investigation, which may be null,
 * without switching threads.
 */
package com.norrelia.ui.response

import com.norrelia.network.models.InvestigationBilling

internal class LoadLocalBilling(private val fragment: ResponsesFragment) {
    fun run(): InvestigationBilling? = fragment.viewModel.getLocalBilling(fragment.investigationIdentifier)
}
