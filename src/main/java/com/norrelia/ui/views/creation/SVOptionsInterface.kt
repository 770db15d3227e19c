/*
 * Callback a row uses to report which option the user tapped.
 */
package com.norrelia.ui.views.creation

interface SVOptionsInterface {
    fun optionClick(option: SVOptions)
}
