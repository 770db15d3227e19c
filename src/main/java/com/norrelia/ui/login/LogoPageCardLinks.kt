/*
 * Returns a constraint block that places an element directly below the card and against the
 * parent's start edge.
 */
package com.norrelia.ui.login

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

fun cardLinks(card: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(card.bottom)
    start.linkTo(parent.start)
}
