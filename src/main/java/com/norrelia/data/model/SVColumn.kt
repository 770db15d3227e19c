package com.norrelia.data.model

/**
 * This class represents columns of survey view
 */
data class SVColumn(var id: String = "", var label: String = "", var isEnable: Boolean = false)
