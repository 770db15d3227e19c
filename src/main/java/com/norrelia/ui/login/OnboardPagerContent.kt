package com.norrelia.ui.login

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.PagerScope

// Page 0 shows the logo, every other page is a regular pager page
fun onboardPagerContent(firstName: String): @Composable PagerScope.(page: Int) -> Unit = { page ->
    if(page==0){
        // Page 0 never receives firstName; only the later pages use it.
        LogoPage()
    }else{
        PagerPage(page, firstName)
    }
}
