/*
 * Sends a map of changed fields for one response, addressed by its identifier, and maps the reply.
 * A body success gives an empty success Resource, an error gives its message, and the other kinds
 * update the local record.
 */
package com.norrelia.network.models

import com.norrelia.data.model.Response
import com.norrelia.network.ApiErrorResponse
import com.norrelia.network.ApiResponse
import com.norrelia.network.ApiSuccessEmptyResponse
import com.norrelia.network.ApiSuccessEmptyResponseWithHeaders
import com.norrelia.network.ApiSuccessResponse
import com.norrelia.network.Resource
import com.norrelia.network.SyncDataWorker
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The body map may hold null values and is passed unchanged to networkApi.patchResponse.
 */
suspend fun SyncDataWorker.runPatchResponse(response: Response, body: HashMap<String, Any?>) = withContext(Dispatchers.IO) {

        // The local flag is set on an empty success, with or without headers.
        when (val apiResponse = ApiResponse.create(networkApi.patchResponse(response.identifier, body))) {
                is ApiSuccessResponse -> Resource.success(null)
                is ApiSuccessEmptyResponse -> databaseDao.changeResponseUpdatedFlag(response.identifier, true)
                is ApiErrorResponse -> Resource.error(apiResponse.errorMessage, null)
                is ApiSuccessEmptyResponseWithHeaders -> databaseDao.changeResponseUpdatedFlag(response.identifier, true)
        }
}
