/*
 * Returns a constraint block that sets an element on the parent's bottom edge, with its end
 * touching the next reference's start.
 */
package com.norrelia.ui.login

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

fun nextButtonLinks(next: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    end.linkTo(next.start)
    bottom.linkTo(parent.bottom)
}
