/*
 * Pins an element to the parent's top edge; linking both start and end to the parent centers it
 * horizontally.
 */
package com.norrelia.ui.login

import androidx.constraintlayout.compose.ConstrainScope

fun LogoPageTopLinks(constrainAs: ConstrainScope){
    constrainAs.top.linkTo(constrainAs.parent.top)
    constrainAs.start.linkTo(constrainAs.parent.start)
    constrainAs.end.linkTo(constrainAs.parent.end)
}
