/*
 * Plain holder pairing an option's numeric id with its label and icon resource.
 */
package com.norrelia.ui.views.creation

data class SVOptions(var id: Int = 0, var label: String = "", var icon: Int = 0)
