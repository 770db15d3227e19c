/*
 * Returns a suspend lambda that jumps, without animation, to the page before the current one.
 */
package com.norrelia.ui.login

import com.google.accompanist.pager.PagerState

fun scrollBackOnePage(pagerState: PagerState) = suspend{
    pagerState.scrollToPage(pagerState.currentPage-1)
}
