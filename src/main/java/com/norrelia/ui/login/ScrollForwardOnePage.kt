/*
 * Returns a suspend lambda that jumps straight to the page after the current one; nextPageClick
 * calls it only below the last page.
 */
package com.norrelia.ui.login

import com.google.accompanist.pager.PagerState

fun scrollForwardOnePage(pagerState: PagerState) = suspend{
    pagerState.scrollToPage(pagerState.currentPage+1)
}
