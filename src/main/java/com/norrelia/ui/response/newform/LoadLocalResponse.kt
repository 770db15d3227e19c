/*
 * Reads the first entry of the archive's responses as a ResponseIdentifier; an empty list or
 * another entry type throws instead.
 */
package com.norrelia.ui.response.newform

import com.norrelia.data.model.Response
import com.norrelia.network.archive.models.PostArchive
import com.norrelia.network.archive.models.ResponseIdentifier

internal suspend fun NewResponseViewModel.loadLocalResponse(postArchive: PostArchive): Response? {
    return repository.getLocalResponseWithoutObserving((postArchive.responses[0] as ResponseIdentifier).identifier)
}
