/*
 * Suspends to get the response count for the fragment's investigation from its view model.
 */
package com.norrelia.ui.response

internal class LoadResponsesCount(private val fragment: ResponsesFragment) {
    suspend fun run(): Int = fragment.viewModel.getResponsesCount(fragment.investigationIdentifier)
}
