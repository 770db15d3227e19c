/*
 * Declares the Retrofit endpoints the app calls, each as a path relative to the base URL of the
 * Retrofit instance that creates this interface. Every method except one returns a Call that does
 * nothing until the caller runs execute or enqueue. downloadFile is a suspend function that
 * returns the raw Response instead. Path values are URL-encoded into their segments, and bodies
 * are serialized by whatever converter that Retrofit instance has.
 */
package com.norrelia.network

import com.norrelia.data.model.ReminderNotification
import com.norrelia.data.model.Response
import com.norrelia.datasource.RemoteDataSource
import com.norrelia.network.models.Blob
import com.norrelia.network.models.InvestigationBilling
import com.norrelia.network.models.NetworkCases
import com.norrelia.network.models.NetworkInvestigation
import com.norrelia.network.models.NetworkInvestigationResponse
import com.norrelia.network.models.NetworkParticularSurvey
import com.norrelia.network.models.NetworkSurvey
import com.norrelia.network.models.PostCase
import com.norrelia.network.models.PostPreSigned
import com.norrelia.network.models.PreSignedUrl
import com.norrelia.utils.AwsKeys
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * Studies, surveys, cases, responses, files, billing and reminders on the server.
 */
interface NetworkApi {
    @GET("investigations")
    fun getInvestigations(): Call<NetworkInvestigation>

    @GET("investigation/{id}/surveys")
    fun getInvestigationSurveys(@Path("id") investigationIdentifier: String): Call<NetworkSurvey>

    /**
     * This uses the same path as getInvestigationSurveys and only adds a query, so Retrofit
     * appends ?reminders=true or ?reminders=false.
     */
    @GET("investigation/{id}/surveys")
    fun getSurveyWithReminders(
        @Path("id") investigationIdentifier: String,
        @Query("reminders") reminders: Boolean
    ): Call<NetworkSurvey>

    @GET("survey/{id}")
    fun getParticularSurvey(@Path("id") surveyIdentifier: String): Call<NetworkParticularSurvey>

    @GET("investigation/{id}/cases")
    fun getInvestigationCases(@Path("id") investigationIdentifier: String): Call<NetworkCases>

    @GET("investigation/{id}/responses")
    fun getInvestigationResponses(@Path("id") investigationIdentifier: String): Call<NetworkInvestigationResponse>

    @GET("investigation/{id}/case/{caseId}/responses")
    fun getInvestigationCaseResponses(
        @Path("id") investigationIdentifier: String,
        @Path("caseId") caseIdentifier: String
    ): Call<NetworkInvestigationResponse>

    @GET("response/{id}")
    fun getParticularResponses(@Path("id") responseIdentifier: String): Call<Response>

    /**
     * Although the name starts with get, this is a POST: the PostPreSigned body is serialized and
     * sent to the survey's blob path, and the reply is parsed as PreSignedUrl.
     */
    @POST("survey/{id}/blob")
    fun getPreSignedUrl(@Path("id") surveyIdentifier: String, @Body post: PostPreSigned): Call<PreSignedUrl>

    @GET("blob/{id}")
    fun getBlob(@Path("id") remoteIdentifier: String): Call<Blob>

    @PATCH("blob/{id}")
    fun patchBlob(@Path("id") remoteIdentifier: String, @Body body: Map<String, @JvmSuppressWildcards Any?>): Call<Void>

    /**
     * The thumbnail is returned as raw bytes in a ResponseBody, which the caller must read and
     * close.
     */
    @GET("blob/{id}/thumbnail")
    fun getThumbnail(@Path("id") remoteIdentifier: String): Call<ResponseBody>

    @Streaming
    @GET("blob/{id}/download")
    suspend fun downloadFile(@Path("id") remoteIdentifier: String): retrofit2.Response<ResponseBody>

    /**
     * The case URI goes into a single path segment, so any slash in it is percent-encoded rather
     * than read as a path separator.
     */
    @PATCH("case/{id}")
    fun patchCase(@Path("id") caseUri: String, @Body body: RemoteDataSource.PatchCase): Call<Void>

    @PATCH("response/{id}")
    fun patchResponse(
        @Path("id") responseIdentifier: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): Call<Void>

    @POST("case")
    fun postCase(@Body body: PostCase): Call<Void>

    @POST("response")
    fun postResponse(@Body body: RemoteDataSource.PostResponse): Call<Void>

    @GET("investigation/{id}/billing")
    fun getInvestigationBillingData(@Path("id") investigationIdentifier: String): Call<InvestigationBilling>

    /**
     * The reply is parsed straight into a list, so the server must answer with a JSON array.
     */
    @GET("investigation/{id}/notifications")
    fun getPendingTasks(@Path("id") investigationId: String): Call<List<ReminderNotification>>

    @GET("aws-secrets")
    fun getAwsSecrets(): Call<AwsKeys>
}
