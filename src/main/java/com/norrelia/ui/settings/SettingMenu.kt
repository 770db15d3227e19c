/*
 * One settings row: an id that selects the action, plus texts shown to the user.
 */
package com.norrelia.ui.settings

data class SettingMenu(
    var id : String = "",
    var title : String = "",
    var description : String = "",
)
