/*
 * Posts a response model and, when the reply has headers, reads an identifier out of the Location
 * header. That identifier replaces previousResponseIdentifier in three local tables. The other
 * success kinds return an empty-header success, and errors return their message. This uses the
 * same Location handling as the case post.
 */
package com.norrelia.network.models

import com.norrelia.datasource.RemoteDataSource
import com.norrelia.network.ApiErrorResponse
import com.norrelia.network.ApiResponse
import com.norrelia.network.ApiSuccessEmptyResponse
import com.norrelia.network.ApiSuccessEmptyResponseWithHeaders
import com.norrelia.network.ApiSuccessResponse
import com.norrelia.network.Resource
import com.norrelia.network.SyncDataWorker
import com.norrelia.utils.GeneralUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.collections.emptyMap
import timber.log.Timber

suspend fun SyncDataWorker.runPostResponse(responseModel: RemoteDataSource.PostResponse, previousResponseIdentifier: String) = withContext(Dispatchers.IO) {
        when (val response = ApiResponse.create(networkApi.postResponse(responseModel))) {
                is ApiSuccessResponse -> Resource.success(null, emptyMap())
                is ApiSuccessEmptyResponseWithHeaders -> {
                    // Header names match ignoring case, and each Location entry reruns the updates
                    // below.
                    response.headers.forEach { (key, value) ->
                        if (key.equals("Location", ignoreCase = true)) {
                            val str = value.toString()
                            val splitString = GeneralUtils.getSplitString(str, "/", 2)
                            withContext(Dispatchers.IO) {
                                // These lines log both identifiers at error level so the
                                // old-to-new mapping shows in the logs.
                                Timber.e("responseIdentifier: $splitString")
                                Timber.e("previousResponseIdentifier: $previousResponseIdentifier")
                                // The three updates take the same pair in the same order: the new
                                // identifier first, then the one it replaces. A mismatch between
                                // any of them would leave records under different keys.
                                databaseDao.updateLocalResponse(splitString, previousResponseIdentifier)
                                databaseDao.updateLocalResponseItem(splitString, previousResponseIdentifier)
                                databaseDao.updateFileResponseIdentifier(splitString, previousResponseIdentifier)
                            }
                        }
                    }
                    // The headers map is returned even if no Location entry matched.
                    Resource.success(null, response.headers)
                }
                is ApiSuccessEmptyResponse -> Resource.success(null, emptyMap())
                is ApiErrorResponse -> Resource.error(response.errorMessage, null)
        }
}
