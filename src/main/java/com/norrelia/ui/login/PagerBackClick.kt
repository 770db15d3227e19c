/*
 * Builds a click handler that launches a coroutine to jump the pager back one page.
 */
package com.norrelia.ui.login

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The trailing Unit makes the handler return Unit instead of the launched Job.
 */
fun pagerBackClick(coroutineScope: CoroutineScope, pagerState: PagerState) = {
    coroutineScope.launch {
        scrollBackOnePage(pagerState)()
    }
    Unit
}
