/*
 * Holds one drawer row's display and selection state; showViews and savedViews sit in the class
 * body, so equals, hashCode, copy and toString ignore them.
 */
package com.norrelia.ui.drawermenu

import com.norrelia.data.model.Investigation
import com.norrelia.data.model.SavedView

data class DrawerMenuItem(
        var id: Int = 0,
        var title: String = "",
        var count: Int = 0,
        var icon: Int = 0,
        var selectedIcon: Int = 0,
        var investigation: Investigation? = null,
        var isSelected: Boolean = false
) {
    var showViews: Boolean = false
    var savedViews: ArrayList<SavedView> = arrayListOf()
}
