/*
 * The callback that the adapter's rows invoke with their SettingMenu when tapped; SettingsFragment
 * implements it.
 */
package com.norrelia.ui.settings

interface SettingsInterface {

    fun settingsMenuClick(menu: SettingMenu)
}
