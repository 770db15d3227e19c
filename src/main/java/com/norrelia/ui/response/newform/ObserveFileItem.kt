package com.norrelia.ui.response.newform

import com.norrelia.data.model.SurveyUiItem

/**
 * Observa los items particulares solo para items de tipo "File".
 */
internal fun observeFileItem(fragment: NewResponseFragment, item: SurveyUiItem) {
    // The match is exact and case-sensitive, so any other type is never observed.
    if (item.type == "File") {
        fragment.observeParticularItems(item)
    }
}
