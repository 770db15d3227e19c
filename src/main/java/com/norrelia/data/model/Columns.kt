/*
 * Plain holder of column names plus two name-to-flag maps, all empty by default.
 */
package com.norrelia.data.model

data class Columns (
    var columns: ArrayList<String> = ArrayList(),
    var metadataColumns: Map<String,Boolean> = HashMap(),
    var surveyColumns : Map<String,Boolean> = HashMap()
)
