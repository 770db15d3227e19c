/*
 * Anchors an element to the parent's bottom-end corner.
 */
package com.norrelia.ui.login

import androidx.constraintlayout.compose.ConstrainScope

fun parentEndBottomLinks(constrainAs: ConstrainScope){
    constrainAs.end.linkTo(constrainAs.parent.end)
    constrainAs.bottom.linkTo(constrainAs.parent.bottom)
}
