/*
 * Room entity holding one billing record per identifier, with delinquency and trial flags, feature
 * list, Quotas, plan, organization and optional provisioning end date.
 */
package com.norrelia.network.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Only provisionedUntil lacks a default, so every construction must pass it, even as null.
 */
@Entity
data class InvestigationBilling(
    @PrimaryKey var identifier: String = "",
    var delinquent: Boolean = false,
    var features: ArrayList<String> = arrayListOf(),
    var quotas: Quotas = Quotas(),
    var provisionedUntil: Date?,
    var freeTrial: Boolean = false,
    var planIdentifier: String = "",
    var organizationIdentifier: String = ""
)
