/*
 * Holds plan limits for cases, storage and users, each zero by default.
 */
package com.norrelia.network.models

data class PlanQuota (
    var cases :  Int = 0,
    var storage : Long = 0,
    var users : Int = 0
        )
