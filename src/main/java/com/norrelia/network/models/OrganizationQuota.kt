/*
 * Holds organization limits as mutable fields, each zero by default.
 */
package com.norrelia.network.models

data class OrganizationQuota(
    var investigations : Int = 0,
    var cases : Int = 0,
    var storage : Long = 0,
    var users : Int = 0
)
