package com.norrelia.ui.response.newform

import com.norrelia.data.model.CaseItem

/**
 * Carga el CaseItem con el id indicado a través del `newResponseViewModel`.
 */
internal suspend fun loadCaseItem(
    fragment: NewResponseFragment,
    caseId: String
): CaseItem? = fragment.newResponseViewModel.getCase(caseId)
