package com.norrelia.ui.login

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Advances the pager, or calls onClick once the last page is shown
fun nextPageClick(pagerState: PagerState, coroutineScope: CoroutineScope, onClick: () -> Unit) = {
    if(pagerState.currentPage < pagerState.pageCount -1 ){
        // The guard keeps this forward scroll within the pages, e.g. with pageCount 4, pages 0 to
        // 2 advance.
        coroutineScope.launch {
            scrollForwardOnePage(pagerState)()
        }
    }else if(pagerState.currentPage == pagerState.pageCount - 1){
        // Runs only on the last page, e.g. page 3 when pageCount is 4.
        onClick()
    }
    Unit
}
