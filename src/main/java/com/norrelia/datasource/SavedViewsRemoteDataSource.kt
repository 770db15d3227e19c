/*
 * Wraps saved-view, survey and blob endpoints of the network API and turns each raw response into
 * a Resource. Every method takes one path: call networkApi, let ApiResponse.create classify the
 * result, then map the outcome. A body becomes success(data), an empty success becomes
 * success(null), an empty success with headers keeps those headers, and an error keeps its
 * message. Preferences are read only for the selected investigation that scopes listing and
 * creating views.
 */
package com.norrelia.datasource

import com.norrelia.data.model.FormFile
import com.norrelia.data.model.SavedView
import com.norrelia.network.ApiErrorResponse
import com.norrelia.network.ApiResponse
import com.norrelia.network.ApiSuccessEmptyResponse
import com.norrelia.network.ApiSuccessEmptyResponseWithHeaders
import com.norrelia.network.ApiSuccessResponse
import com.norrelia.network.Resource
import com.norrelia.network.Resource.Companion.error
import com.norrelia.network.Resource.Companion.success
import com.norrelia.network.SavedViewsNetworkApi
import com.norrelia.network.models.NetworkParticularSurvey
import com.norrelia.network.models.PostSavedView
import com.norrelia.network.models.ViewResponse
import com.norrelia.utils.AppPreferences

class SavedViewsRemoteDataSource(private val networkApi: SavedViewsNetworkApi,
                                 val prefs: AppPreferences) {

    /**
     * An empty body yields success(null) rather than an empty list, so callers must handle both.
     */
    fun getSavedViews(): Resource<List<SavedView>> {

        // Scoped to the investigation currently selected in preferences, so changing that
        // selection changes which views come back.
        val response = networkApi.getSavedViews(prefs.selectedInvestigation.identifier)
        // The when is an expression with no else branch, so the four checks must cover every
        // ApiResponse. The error branch also forwards errorData, which later methods drop.
        return when (val apiResponse = ApiResponse.create(response)) {
            is ApiSuccessResponse -> success(apiResponse.data)
            is ApiSuccessEmptyResponse -> success(null as List<SavedView>?)
            is ApiErrorResponse -> error(apiResponse.errorMessage, null, apiResponse.errorData)
            is ApiSuccessEmptyResponseWithHeaders -> success(null, apiResponse.headers)
        }
    }

    /**
     * Looks up one view by id alone, without the investigation scope used by getSavedViews.
     */
    fun getSavedView(viewId: String): Resource<SavedView> {

        val response = networkApi.getSavedView(viewId)
        // The nullable cast in the empty branch pins success to SavedView, so every branch yields
        // the same Resource type.
        return when (val apiResponse = ApiResponse.create(response)) {
            is ApiSuccessResponse -> success(apiResponse.data)
            is ApiSuccessEmptyResponse -> success(null as SavedView?)
            is ApiErrorResponse -> error(apiResponse.errorMessage, null, apiResponse.errorData)
            is ApiSuccessEmptyResponseWithHeaders -> success(null, apiResponse.headers)
        }
    }

    /**
     * The declared type itself is nullable, making explicit that an empty body gives null data.
     */
    fun getViewResponses(viewId: String): Resource<List<ViewResponse>?> {

        val response = networkApi.getViewResponses(viewId)
        return when (val apiResponse = ApiResponse.create(response)) {
            is ApiSuccessResponse -> success(apiResponse.data)
            is ApiSuccessEmptyResponse -> success(null as List<ViewResponse>?)
            is ApiErrorResponse -> error(apiResponse.errorMessage, null, apiResponse.errorData)
            is ApiSuccessEmptyResponseWithHeaders -> success(null, apiResponse.headers)
        }
    }

    fun getParticularSurvey(surveyIdentifier: String): Resource<NetworkParticularSurvey?> {

        val response = networkApi.getParticularSurvey(surveyIdentifier)
        // From here on, errors are built from the message alone and any errorData is not passed
        // on.
        return when (val apiResponse = ApiResponse.create(response)) {
            is ApiSuccessResponse -> success(apiResponse.data)
            is ApiSuccessEmptyResponse -> success(null as NetworkParticularSurvey?)
            is ApiErrorResponse -> error(apiResponse.errorMessage, null)
            is ApiSuccessEmptyResponseWithHeaders -> success(null, apiResponse.headers)
        }
    }

    /**
     * Any success body is ignored; only success or error matters.
     */
    fun patchSavedView(viewId: String, postSavedView: PostSavedView): Resource<Void> {

        val response = networkApi.patchSavedView(viewId, postSavedView)
        return when (val apiResponse = ApiResponse.create(response)) {
            is ApiSuccessResponse -> success(apiResponse.data)
            is ApiSuccessEmptyResponse -> success(null as Void?)
            is ApiErrorResponse -> error(apiResponse.errorMessage, null)
            is ApiSuccessEmptyResponseWithHeaders -> success(null, apiResponse.headers)
        }
    }

    fun createSavedView(postSavedView: PostSavedView): Resource<SavedView> {

        // Created under the investigation returned by prefs.selectedInvestigation(). A body is the
        // stored view, while an empty success gives null.
        val response = networkApi.createSavedView(prefs.selectedInvestigation(), postSavedView)
        return when (val apiResponse = ApiResponse.create(response)) {
            is ApiSuccessResponse -> success(apiResponse.data)
            is ApiSuccessEmptyResponse -> success(null as SavedView?)
            is ApiErrorResponse -> error(apiResponse.errorMessage, null)
            is ApiSuccessEmptyResponseWithHeaders -> success(null, apiResponse.headers)
        }
    }

    /**
     * Only the view's identifier is sent, and the rest of the object is ignored.
     */
    fun deleteSavedView(view: SavedView): Resource<Void> {
        val response = networkApi.deleteSavedView(view.identifier)
        return when (val apiResponse = ApiResponse.create(response)) {
            is ApiSuccessResponse -> success(apiResponse.data)
            is ApiSuccessEmptyResponse -> success(null as Void?)
            is ApiErrorResponse -> error(apiResponse.errorMessage, null)
            is ApiSuccessEmptyResponseWithHeaders -> success(null, apiResponse.headers)
        }
    }

    /**
     * The blob's metadata as a file of the response that is already uploaded.
     */
    fun downloadFormFileBase64(fileId: String, surveyId: String, responseId: String): Resource<FormFile> {
        // Fetches metadata by file id only. surveyId and responseId are not sent and serve solely
        // to fill the FormFile.
        val response = networkApi.getBlob(fileId)
        // responseId fills both the remote and local response identifiers. The fixed status,
        // uploaded value of 100.0 and isLocalFile false mark the file as remote and finished.
        return when (val apiResponse = ApiResponse.create(response)) {
            is ApiSuccessResponse -> success(FormFile(name = apiResponse.data.name, contentType = apiResponse.data.contentType,
                remoteIdentifier = fileId, responseIdentifier = responseId, localResponseIdentifier = responseId,
                surveyIdentifier = surveyId, uploadStatus = "UPLOADED", uploaded = 100.0, isLocalFile = false,
                hasThumbnail = apiResponse.data.hasThumbnail))
            is ApiSuccessEmptyResponse -> success(null as FormFile?)
            is ApiErrorResponse -> error(apiResponse.errorMessage, null)
            is ApiSuccessEmptyResponseWithHeaders -> success(null, apiResponse.headers)
        }
    }

}
