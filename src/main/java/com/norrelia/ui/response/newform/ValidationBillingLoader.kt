package com.norrelia.ui.response.newform

import com.norrelia.network.models.InvestigationBilling

/**
 * Obtiene la facturación local de la investigación actual para las validaciones.
 */
internal suspend fun loadValidationBilling(
    fragment: NewResponseFragment
): InvestigationBilling? = fragment.viewModel.getLocalBilling(fragment.investigationIdentifier)
