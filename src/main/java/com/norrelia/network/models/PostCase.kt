/*
 * Posts a new case and, on a reply with headers, takes an identifier from the Location header. It
 * writes that identifier onto the local case and its linked responses, keyed by the case's uri.
 * PostCase holds the fields that are sent.
 */
package com.norrelia.network.models

import com.norrelia.data.model.CaseItem
import com.norrelia.network.ApiErrorResponse
import com.norrelia.network.ApiResponse
import com.norrelia.network.ApiSuccessEmptyResponse
import com.norrelia.network.ApiSuccessEmptyResponseWithHeaders
import com.norrelia.network.ApiSuccessResponse
import com.norrelia.network.Resource
import com.norrelia.network.SyncDataWorker
import com.norrelia.network.models.PostCase
import com.norrelia.utils.GeneralUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.collections.emptyMap

suspend fun SyncDataWorker.runPostCase(postCase: PostCase, caseItem: CaseItem) = withContext(Dispatchers.IO) {
        when (val response = ApiResponse.create(networkApi.postCase(postCase))) {
                is ApiSuccessResponse -> Resource.success(null, emptyMap())
                is ApiSuccessEmptyResponseWithHeaders -> {
                    // Header names are matched ignoring case, so "location" also counts. Each
                    // matching entry repeats the updates.
                    response.headers.forEach { (key, value) ->
                        if (key.equals("Location", ignoreCase = true)) {
                            val str = value.toString()
                            // The piece that GeneralUtils.getSplitString takes from the header
                            // text becomes the new key.
                            val splitString = GeneralUtils.getSplitString(str, "/", 2)

                            withContext(Dispatchers.IO) {
                                // update local case
                                databaseDao.updateLocalCase(splitString, caseItem.uri)
                                // This call uses the same identifier and uri as the call above, so
                                // the case and its responses are keyed alike.
                                databaseDao.updateLocalResponseWithCase(splitString, caseItem.uri)
                            }
                        }
                    }
                    // The headers are returned whether or not a Location entry was found.
                    Resource.success(null, response.headers)
                }
                is ApiSuccessEmptyResponse -> Resource.success(null, emptyMap())
                is ApiErrorResponse -> Resource.error(response.errorMessage, null)
        }
}

/**
 * Fields default to empty strings, and offline defaults to true. All fields are mutable.
 */
data class PostCase(
    var investUri : String = "",
    var caseUri : String = "",
    var label : String = "",
    var offline : Boolean = true
)
