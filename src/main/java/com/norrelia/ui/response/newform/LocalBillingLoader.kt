package com.norrelia.ui.response.newform

import com.norrelia.network.models.InvestigationBilling

/**
 * Obtiene la facturación local de la investigación actual desde el [viewModel] del fragmento.
 */
internal fun loadLocalBilling(fragment: NewResponseFragment): InvestigationBilling? =
    fragment.viewModel.getLocalBilling(fragment.investigationIdentifier)
