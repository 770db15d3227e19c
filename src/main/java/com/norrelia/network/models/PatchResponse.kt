package com.norrelia.network.models

import com.norrelia.data.model.Response
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SyncDataWorker.patchResponse(response: Response, body: HashMap<String, Any>) = withContext(Dispatchers.IO) {

        // The local flag is set only on an empty success; a success with a body or with headers
        // leaves it unchanged.
        when (val apiResponse = ApiResponse.create(networkApi.patchResponse(response.identifier, body))) {
                is ApiSuccessResponse -> Resource.success(null)
                is ApiSuccessEmptyResponse -> databaseDao.changeResponseUpdatedFlag(response.identifier, true)
                is ApiErrorResponse -> Resource.error(apiResponse.errorMessage, null)
                is ApiSuccessEmptyResponseWithHeaders -> Resource.success(null)
        }
}
