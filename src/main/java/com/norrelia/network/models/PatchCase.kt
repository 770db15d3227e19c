/*
 * Sends a case's label with the current time in seconds as a patch on the case's uri, then maps
 * the reply. Only an ApiSuccessEmptyResponseWithHeaders reply changes the local database.
 */
package com.norrelia.network.models

import com.norrelia.data.model.CaseItem
import com.norrelia.datasource.RemoteDataSource
import com.norrelia.network.ApiErrorResponse
import com.norrelia.network.ApiResponse
import com.norrelia.network.ApiSuccessEmptyResponse
import com.norrelia.network.ApiSuccessEmptyResponseWithHeaders
import com.norrelia.network.ApiSuccessResponse
import com.norrelia.network.Resource
import com.norrelia.network.SyncDataWorker
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SyncDataWorker.runPatchCase(caseItem: CaseItem) = withContext(Dispatchers.IO) {
        // Date().time is in milliseconds, and integer division by 1000 keeps whole seconds, so
        // 5,999 ms becomes 5.
        val caseModel = RemoteDataSource.PatchCase(
                Date().time / 1000L,
                caseItem.label,
        )

        // The chosen branch's value is what this function returns. The headers branch yields the
        // DAO call's result, not a Resource.
        when (val response = ApiResponse.create(networkApi.patchCase(caseItem.uri, caseModel))) {
                is ApiSuccessResponse -> Resource.success(null)
                is ApiSuccessEmptyResponse -> Resource.success(null)
                is ApiErrorResponse -> Resource.error(response.errorMessage, null)
                is ApiSuccessEmptyResponseWithHeaders -> withContext(Dispatchers.IO) {
                        // mark the local case as synced
                        databaseDao.changeCaseUpdatedFlag(caseItem.uri, true)
                }
        }
}
