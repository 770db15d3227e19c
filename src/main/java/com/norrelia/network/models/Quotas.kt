package com.norrelia.network.models

// data class a Quotas, 3 parametros
data class Quotas(
    var investigation: InvestigationQuota = InvestigationQuota(),
    var organization: OrganizationQuota = OrganizationQuota(),
    var plan: PlanQuota = PlanQuota()
)
