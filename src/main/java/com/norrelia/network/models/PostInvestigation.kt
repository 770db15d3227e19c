/*
 * Holds a title and a string field named long, both empty by default.
 */
package com.norrelia.network.models

data class PostInvestigation(
    var title : String = "",
    var long : String = "",
)
