/*
 * Anchors an element to the parent's bottom-start corner.
 */
package com.norrelia.ui.login

import androidx.constraintlayout.compose.ConstrainScope

fun pagerFooterStartLinks(constrainAs: ConstrainScope){
    constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    constrainAs.start.linkTo(constrainAs.parent.start)
}
