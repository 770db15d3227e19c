/*
 * Builds a click handler that launches scrollToPreviousPage, so page 0 stays put; the trailing
 * Unit discards the launched Job.
 */
package com.norrelia.ui.login

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun previousPageClick(coroutineScope: CoroutineScope, pagerState: PagerState) = {
    coroutineScope.launch {
        scrollToPreviousPage(pagerState)()
    }
    Unit
}
