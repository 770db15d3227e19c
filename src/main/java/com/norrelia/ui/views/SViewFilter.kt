/*
 * Mutable holder for one filter entry: id, name, selection and image.
 */
package com.norrelia.ui.views

data class SViewFilter(
    var id: Int = 0,
    var filterName: String = "",
    var selectedFilter: String = "",
    var filterImage: Int = 0
)
