/*
 * Plain holder wrapping a mutable list of Row values, empty by default.
 */
package com.norrelia.data.model

data class Column(
    val columns: ArrayList<Row> =  arrayListOf()
)
