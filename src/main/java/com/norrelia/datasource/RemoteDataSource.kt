/*
 * Wraps NetworkApi endpoints so that each one becomes a method returning a Resource. Each method
 * makes the call, passes the result to ApiResponse.create and maps the subtype it gets back onto
 * Resource. A success with a body keeps its data, and an empty success gives null data. The
 * empty-success-with-headers variant passes its headers along, and an error keeps its message and,
 * in some methods, its errorData. Apart from the injected networkApi, the methods share no state.
 * patchResponse is the only suspend method: it builds its request map on the caller's context and
 * then makes the call on Dispatchers.IO.
 */
package com.norrelia.datasource

import com.norrelia.data.model.CaseItem
import com.norrelia.data.model.ReminderNotification
import com.norrelia.data.model.Response
import com.norrelia.data.model.ResponseItem
import com.norrelia.network.ApiErrorResponse
import com.norrelia.network.ApiResponse
import com.norrelia.network.ApiSuccessEmptyResponse
import com.norrelia.network.ApiSuccessEmptyResponseWithHeaders
import com.norrelia.network.ApiSuccessResponse
import com.norrelia.network.NetworkApi
import com.norrelia.network.Resource
import com.norrelia.network.models.Blob
import com.norrelia.network.models.InvestigationBilling
import com.norrelia.network.models.NetworkCases
import com.norrelia.network.models.NetworkInvestigation
import com.norrelia.network.models.NetworkInvestigationResponse
import com.norrelia.network.models.NetworkParticularSurvey
import com.norrelia.network.models.NetworkSurvey
import com.norrelia.network.models.PostPreSigned
import com.norrelia.network.models.PreSignedUrl
import com.norrelia.utils.AwsKeys

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import retrofit2.Call

import java.util.Date

/**
 * Holds only the NetworkApi it is given, so any ordering or threading the calls need depends on
 * the caller, except in patchResponse. Every when below names four ApiResponse subtypes and has no
 * else branch. Adding another subtype will therefore stop each of them compiling until it gets its
 * own branch.
 */
class RemoteDataSource(private val networkApi: NetworkApi){

    /**
     * Fetches the investigation list and returns its body unchanged on success.
     */
    fun getInvestigationList(): Resource<NetworkInvestigation> {
        val dataResponse = networkApi.getInvestigations()
        return when(val response = ApiResponse.create(dataResponse))
        {
            is ApiSuccessResponse -> {
                Resource.success(response.data)
            }
            is ApiSuccessEmptyResponse -> {
                Resource.success(null)
            }
            is ApiErrorResponse -> {
                // Only some methods pass errorData: this one, getCaseResponses,
                // getInvestigationResponses and getInvestigationCases. The other error branches
                // give callers the message alone.
                Resource.error(message = response.errorMessage, data = null, errorData = response.errorData)
            }
            is ApiSuccessEmptyResponseWithHeaders -> {
                // Empty success with headers still returns null data, but it carries the headers
                // so callers can read them.
                Resource.success(null,response.headers)
            }
        }
    }

    /**
     * Both identifiers go straight to the endpoint, which returns the responses for one case
     * within one investigation.
     */
    fun getCaseResponses(investigationIdentifier: String, caseIdentifier: String): Resource<NetworkInvestigationResponse> {
        val dataResponse = networkApi.getInvestigationCaseResponses(investigationIdentifier, caseIdentifier)
        return when(val response = ApiResponse.create(dataResponse))
        {
            is ApiSuccessResponse -> {
                Resource.success(response.data)
            }
            is ApiSuccessEmptyResponse -> {
                Resource.success(null)
            }
            is ApiErrorResponse -> {
                Resource.error(message = response.errorMessage, data = null, errorData = response.errorData)
            }
            is ApiSuccessEmptyResponseWithHeaders -> {
                Resource.success(null, response.headers)
            }
        }
    }

    fun patchCase(caseItem: CaseItem): Resource<Void> {
        // The revision date is the current time in whole seconds: Date().time is in milliseconds,
        // so 1234567 ms becomes 1234. The label is copied from caseItem, and the request is sent
        // to caseItem.uri.
        val dataResponse = networkApi.patchCase(caseItem.uri, PatchCase(Date().time / 1000, caseItem.label))
        return when(val response = ApiResponse.create(dataResponse))
        {
            is ApiSuccessResponse -> {
                // The result type is Void, so even a success with a body is reported as success
                // with null data.
                Resource.success(null)
            }
            is ApiSuccessEmptyResponse -> {
                Resource.success(null)
            }
            is ApiErrorResponse ->{
                // Errors from patchCase carry only the message, with no errorData.
                Resource.error(message = response.errorMessage)
            }
            is ApiSuccessEmptyResponseWithHeaders -> {
                Resource.success(null,response.headers)
            }

        }
    }

    /**
     * Same mapping as getCaseResponses, but covers every response in the investigation rather than
     * one case.
     */
    fun getInvestigationResponses(investigationIdentifier: String): Resource<NetworkInvestigationResponse> {
        val dataResponse = networkApi.getInvestigationResponses(investigationIdentifier)
        return when(val response = ApiResponse.create(dataResponse))
        {
            is ApiSuccessResponse -> {
                Resource.success(response.data)
            }
            is ApiSuccessEmptyResponse -> {
                Resource.success(null)
            }
            is ApiErrorResponse -> {
                Resource.error(message = response.errorMessage, data = null, errorData = response.errorData)
            }
            is ApiSuccessEmptyResponseWithHeaders -> {
                Resource.success(null,response.headers)
            }
        }
    }

    /**
     * Returns the investigation's survey listing; on error only the message survives.
     */
    fun getInvestigationSurveys(investigationIdentifier: String): Resource<NetworkSurvey> {
        val dataResponse = networkApi.getInvestigationSurveys(investigationIdentifier)
        return when(val response = ApiResponse.create(dataResponse))
        {
            is ApiSuccessResponse -> {
                Resource.success(response.data)
            }
            is ApiSuccessEmptyResponse -> {
                Resource.success(null)
            }
            is ApiErrorResponse ->{
                Resource.error(message = response.errorMessage)
            }
            is ApiSuccessEmptyResponseWithHeaders -> {
                Resource.success(null,response.headers)
            }
        }
    }

    /**
     * Fetches one survey by its identifier.
     */
    fun getParticularSurvey(surveyIdentifier: String): Resource<NetworkParticularSurvey> {
        val dataResponse = networkApi.getParticularSurvey(surveyIdentifier)
        return when(val response = ApiResponse.create(dataResponse))
        {
            is ApiSuccessResponse -> {
                Resource.success(response.data)
            }
            is ApiSuccessEmptyResponse -> {
                Resource.success(null)
            }
            is ApiErrorResponse ->{
                Resource.error(message = response.errorMessage)
            }
            is ApiSuccessEmptyResponseWithHeaders -> {
                Resource.success(null,response.headers)
            }
        }
    }

    /**
     * Returns the investigation's cases; an error keeps both message and errorData.
     */
    fun getInvestigationCases(investigationIdentifier: String): Resource<NetworkCases> {
        val dataResponse = networkApi.getInvestigationCases(investigationIdentifier)
        return when(val response = ApiResponse.create(dataResponse))
        {
            is ApiSuccessResponse -> {
                Resource.success(response.data)
            }
            is ApiSuccessEmptyResponse -> {
                Resource.success(null)
            }
            is ApiErrorResponse -> {
                Resource.error(message = response.errorMessage, data = null, errorData = response.errorData)
            }
            is ApiSuccessEmptyResponseWithHeaders -> {
                Resource.success(null, response.headers)
            }
        }
    }

    /**
     * Fetches a single response by identifier, as the Response model used by patchResponse.
     */
    fun getParticularResponse(responseIdentifier: String): Resource<Response> {
        val dataResponse = networkApi.getParticularResponses(responseIdentifier)
        return when (val response = ApiResponse.create(dataResponse)) {
            is ApiSuccessResponse -> {
                Resource.success(response.data)
            }
            is ApiSuccessEmptyResponse -> {
                Resource.success(null)
            }
            is ApiErrorResponse -> {
                Resource.error(message = response.errorMessage)
            }
            is ApiSuccessEmptyResponseWithHeaders -> {
                Resource.success(null, response.headers)
            }
        }
    }

    fun getSurveyWithReminders(investigationIdentifier: String): Resource<NetworkSurvey>{
        // The second argument is always true here, so this method never asks the endpoint for
        // surveys with that flag set to false.
        val dataResponse = networkApi.getSurveyWithReminders(investigationIdentifier,true)
        return when (val response = ApiResponse.create(dataResponse)) {
            is ApiSuccessResponse -> {
                Resource.success(response.data)
            }
            is ApiSuccessEmptyResponse -> {
                Resource.success(null)
            }
            is ApiErrorResponse -> {
                Resource.error(message = response.errorMessage)
            }
            is ApiSuccessEmptyResponseWithHeaders -> {
                Resource.success(null, response.headers)
            }
        }
    }

    fun getPreSignedUrl(surveyIdentifier: String, post: PostPreSigned): Resource<PreSignedUrl>{
        // The caller supplies the PostPreSigned body, which is passed to the endpoint by name
        // together with the survey identifier.
        val dataResponse = networkApi.getPreSignedUrl(surveyIdentifier, post = post)
        return when (val response = ApiResponse.create(dataResponse)) {
            is ApiSuccessResponse -> {
                Resource.success(response.data)
            }
            is ApiSuccessEmptyResponse -> {
                Resource.success(null)
            }
            is ApiErrorResponse -> {
                Resource.error(message = response.errorMessage)
            }
            is ApiSuccessEmptyResponseWithHeaders -> {
                Resource.success(null, response.headers)
            }
        }
    }

    /**
     * The request body is always a new, empty JSON object, so only the identifier varies between
     * calls.
     */
    fun patchBlob(remoteIdentifier :String ): Resource<Void>{
        val request = HashMap<String, Any?>()
        val dataResponse = networkApi.patchBlob(remoteIdentifier, request)
        return when (val response = ApiResponse.create(dataResponse)) {
            is ApiSuccessResponse -> {
                // response.data is typed Void, so this branch can only pass through whatever the
                // parsed body is, which callers should treat as no data.
                Resource.success(response.data)
            }
            is ApiSuccessEmptyResponse -> {
                Resource.success(null)
            }
            is ApiErrorResponse -> {
                Resource.error(message = response.errorMessage)
            }
            is ApiSuccessEmptyResponseWithHeaders -> {
                Resource.success(null, response.headers)
            }
        }
    }

    /**
     * Fetches the blob's metadata by identifier; error mapping keeps only the message.
     */
    fun getBlob(remoteIdentifier: String): Resource<Blob> {
        val dataResponse = networkApi.getBlob(remoteIdentifier)
        return when (val response = ApiResponse.create(dataResponse)) {
            is ApiSuccessResponse -> {
                Resource.success(response.data)
            }
            is ApiSuccessEmptyResponse -> {
                Resource.success(null)
            }
            is ApiErrorResponse -> {
                Resource.error(message = response.errorMessage)
            }
            is ApiSuccessEmptyResponseWithHeaders -> {
                Resource.success(null, response.headers)
            }
        }
    }


    /**
     * Sends the answers in surveyUiItemList as a patch to the response. Because it suspends and
     * switches dispatcher, it must be called from a coroutine. Every other method is a plain
     * function that runs wherever it is called.
     */
    suspend fun patchResponse(response:Response, surveyUiItemList:ArrayList<ResponseItem>): Resource<Void> {
        val jsonObject = HashMap<String, Any?>()
        surveyUiItemList.forEach {
            // Items are keyed by itemIdentifier. If two items share an identifier, the later one
            // in the list overwrites the earlier, so only one value per identifier is sent.
            jsonObject[it.itemIdentifier] = it.value
        }
        // The revision time is in epoch seconds, as in patchCase, but it is sent as a string
        // rather than a number. For example, 5000 ms becomes "5".
        val revisionTime = (System.currentTimeMillis() / 1000).toString()
        val request  = HashMap<String,Any?>()
        request["items"] = jsonObject
        request["revisionDate"] = revisionTime
        // caseUri is added only when the response names a case. An identifier "abc" gives
        // "case/abc"; a blank one leaves the key out, and does not send an empty value.
        if (response.caseIdentifier.isNotBlank()) {
            request["caseUri"] = "case/${response.caseIdentifier}"
        }

        // Only the network call and its mapping run on the IO dispatcher; the map is built before
        // the switch.
        return withContext(Dispatchers.IO) {
            val dataResponse = networkApi.patchResponse(response.identifier, request)
            when (val patchResponse = ApiResponse.create(dataResponse)) {
                is ApiSuccessResponse -> {
                    Resource.success(null)
                }
                is ApiSuccessEmptyResponse -> {
                    Resource.success(null)
                }
                is ApiErrorResponse -> {
                    Resource.error(message = patchResponse.errorMessage)
                }
                is ApiSuccessEmptyResponseWithHeaders -> {
                    // Unlike the other methods, this branch drops the headers and returns plain
                    // success with null data.
                    Resource.success(null)
                }
            }
        }
    }

    /**
     * A data class pairing a uri and caseUri with string item values. offline defaults to true and
     * is a var, so it can be changed after the object is built.
     */
    data class PostResponse(
        val uri:String,
        val caseUri:String,
        val items : HashMap<String,String>,
        var offline:Boolean = true){
    }

    /**
     * Both fields have defaults, so PatchCase() gives revision date 0 and an empty label.
     * patchCase always sets both fields explicitly.
     */
    data class PatchCase(val revisionDate:Long = 0, val label:String = ""){

    }

    /**
     * Unlike the other methods, this returns the Call itself without ApiResponse mapping. The
     * caller is responsible for running it and handling failure.
     */
    fun getThumbnail(remoteIdentifier: String): Call<ResponseBody> {
        return networkApi.getThumbnail(remoteIdentifier)
    }

    /**
     * Fetches the billing data for an investigation; on error only the message is kept.
     */
    fun getInvestigationBilling(investigationIdentifier: String): Resource<InvestigationBilling> {
        val dataResponse = networkApi.getInvestigationBillingData(investigationIdentifier)
        return when(val response = ApiResponse.create(dataResponse))
        {
            is ApiSuccessResponse -> {
                Resource.success(response.data)
            }
            is ApiSuccessEmptyResponse -> {
                Resource.success(null)
            }
            is ApiErrorResponse -> {
                Resource.error(message = response.errorMessage)
            }
            is ApiSuccessEmptyResponseWithHeaders -> {
                Resource.success(null, response.headers)
            }
        }
    }

    /**
     * The body is a list. An empty success gives null, not an empty list, so callers have to
     * handle both.
     */
    fun getPendingTasks(investigationId: String): Resource<List<ReminderNotification>> {
        val dataResponse = networkApi.getPendingTasks(investigationId)
        return when(val response = ApiResponse.create(dataResponse))
        {
            is ApiSuccessResponse -> {
                Resource.success(response.data)
            }
            is ApiSuccessEmptyResponse -> {
                Resource.success(null)
            }
            is ApiErrorResponse -> {
                Resource.error(message = response.errorMessage)
            }
            is ApiSuccessEmptyResponseWithHeaders -> {
                Resource.success(null, response.headers)
            }
        }
    }

    /**
     * Fetches AwsKeys through the same mapping as the other methods; a failure gives an error
     * Resource carrying only the message.
     */
    fun getAwsSecrets() : Resource<AwsKeys> {
        val dataResponse = networkApi.getAwsSecrets()
        return when (val response = ApiResponse.create(dataResponse)) {
            is ApiSuccessResponse -> {
                Resource.success(response.data)
            }
            is ApiSuccessEmptyResponse -> {
                Resource.success(null)
            }
            is ApiErrorResponse -> {
                Resource.error(message = response.errorMessage)
            }
            is ApiSuccessEmptyResponseWithHeaders -> {
                Resource.success(null, response.headers)
            }
        }
    }

}
