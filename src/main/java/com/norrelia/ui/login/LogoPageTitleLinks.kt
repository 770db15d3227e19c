/*
 * Returns a constraint block that places an element directly below the title reference.
 */
package com.norrelia.ui.login

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * The element's width becomes the span between the title's start and end edges, through
 * fillToConstraints.
 */
fun titleLinks(titleRef: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(titleRef.bottom)
    start.linkTo(titleRef.start)
    end.linkTo(titleRef.end)
    width = Dimension.fillToConstraints
}
