/*
 * Each CaseItem collected from the flow replaces the model's _case value, so only the latest is
 * kept.
 */
package com.norrelia.ui.response.newform

import com.norrelia.data.model.CaseItem
import kotlinx.coroutines.flow.FlowCollector

internal class CaseItemCollector(private val model: NewResponseViewModel) : FlowCollector<CaseItem> {
    override suspend fun emit(value: CaseItem) {
        model._case.value = value
    }

}
