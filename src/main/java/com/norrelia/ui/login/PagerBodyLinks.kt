/*
 * Returns a constraint block that stretches an element from the parent's top down to the next
 * reference's top, anchored at the parent's start.
 */
package com.norrelia.ui.login

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

fun pagerBodyLinks(next: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        bottom.linkTo(next.top)
        height = Dimension.fillToConstraints
    }
