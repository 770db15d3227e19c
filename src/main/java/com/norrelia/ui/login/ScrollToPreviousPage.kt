/*
 * Returns a suspend lambda that jumps back one page and does nothing on page 0, so the target
 * index never drops below zero.
 */
package com.norrelia.ui.login

import com.google.accompanist.pager.PagerState

fun scrollToPreviousPage(pagerState: PagerState) = suspend{
    if(pagerState.currentPage>0){
        pagerState.scrollToPage(pagerState.currentPage-1)
    }
}
