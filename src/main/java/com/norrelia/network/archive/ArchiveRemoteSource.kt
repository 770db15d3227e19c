/*
 * Sends archive, delete and lock requests through ArchiveApi and turns each outcome into a
 * Resource. Each method builds a Call, hands it to ApiResponse.create, and maps the resulting
 * subtype: a success with data, a success with null data, a success with null data plus the
 * response headers, or an error carrying the API's message with null data. The three methods share
 * this mapping and differ only in endpoint and body type.
 */
package com.norrelia.network.archive

import com.norrelia.network.ApiErrorResponse
import com.norrelia.network.ApiResponse
import com.norrelia.network.ApiSuccessEmptyResponse
import com.norrelia.network.ApiSuccessEmptyResponseWithHeaders
import com.norrelia.network.ApiSuccessResponse
import com.norrelia.network.Resource
import com.norrelia.network.archive.models.PostArchive

class ArchiveRemoteSource(val api: ArchiveApi) {

    fun archiveItems(investigationIdentifier: String, postArchive: PostArchive): Resource<Void> {
        val response = api.archiveItems(investigationIdentifier, postArchive)
        // The when is an expression with no else branch, so it must cover every ApiResponse
        // subtype; a new subtype needs a branch here and in the other two methods.
        return when (val apiResponse = ApiResponse.create(response)) {
            is ApiSuccessResponse -> Resource.success(
                data = apiResponse.data
            )
            is ApiSuccessEmptyResponse -> Resource.success(null)
            is ApiSuccessEmptyResponseWithHeaders -> Resource.success(null, apiResponse.headers)
            is ApiErrorResponse -> Resource.error(apiResponse.errorMessage, null)
        }
    }

    /**
     * Same mapping as archiveItems, but the body is a PostDelete and the request goes to the
     * delete endpoint.
     */
    fun deleteItems(investigationIdentifier: String, postArchive: PostDelete): Resource<Void> {
        val response = api.deleteItems(investigationIdentifier, postArchive)
        return when (val apiResponse = ApiResponse.create(response)) {
            is ApiSuccessResponse -> Resource.success(
                data = apiResponse.data
            )
            is ApiSuccessEmptyResponse -> Resource.success(null)
            is ApiSuccessEmptyResponseWithHeaders -> Resource.success(null, apiResponse.headers)
            is ApiErrorResponse -> Resource.error(apiResponse.errorMessage, null)
        }
    }

    /**
     * Same mapping as archiveItems, sending the PostArchive body to the lock endpoint instead.
     */
    fun lockItems(investigationIdentifier: String, postArchive: PostArchive): Resource<Void> {
        val response = api.lockItems(investigationIdentifier, postArchive)
        return when (val apiResponse = ApiResponse.create(response)) {
            is ApiSuccessResponse -> Resource.success(
                data = apiResponse.data
            )
            is ApiSuccessEmptyResponse -> Resource.success(null)
            is ApiSuccessEmptyResponseWithHeaders -> Resource.success(null, apiResponse.headers)
            is ApiErrorResponse -> Resource.error(apiResponse.errorMessage, null)
        }
    }

}
