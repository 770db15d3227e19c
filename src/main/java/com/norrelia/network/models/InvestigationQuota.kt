/*
 * Holds limits for cases, users and storage, with every field defaulting to zero.
 */
package com.norrelia.network.models

data class InvestigationQuota(
    var cases: Int = 0,
    var storage: Long = 0L,
    var users: Int = 0,
)
