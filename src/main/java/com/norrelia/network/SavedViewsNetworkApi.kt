/*
 * Declares the Retrofit calls for a study's saved views: listing, reading, creating, changing and
 * deleting them, and fetching the rows, survey and blob records a view shows. Each method returns
 * a Call that runs only when executed or enqueued.
 */
package com.norrelia.network

import com.norrelia.data.model.SavedView
import com.norrelia.network.models.Blob
import com.norrelia.network.models.NetworkParticularSurvey
import com.norrelia.network.models.PostSavedView
import com.norrelia.network.models.ViewResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Saved table views of a study and the data they show.
 */
interface SavedViewsNetworkApi {
    @GET("investigation/{id}/views")
    fun getSavedViews(@Path("id") investigationIdentifier: String): Call<List<SavedView>>

    @GET("view/{id}")
    fun getSavedView(@Path("id") viewId: String): Call<SavedView>

    @GET("view/{id}/responses")
    fun getViewResponses(@Path("id") viewId: String): Call<List<ViewResponse>>

    @GET("survey/{id}")
    fun getParticularSurvey(@Path("id") surveyIdentifier: String): Call<NetworkParticularSurvey>

    @PATCH("view/{id}")
    fun patchSavedView(@Path("id") viewId: String, @Body body: PostSavedView): Call<Void>

    /**
     * Unlike patchSavedView, creation returns the server's SavedView, which carries the identifier
     * the server assigned.
     */
    @POST("investigation/{id}/views")
    fun createSavedView(@Path("id") investigationIdentifier: String, @Body body: PostSavedView): Call<SavedView>

    @DELETE("view/{id}")
    fun deleteSavedView(@Path("id") viewId: String): Call<Void>

    @GET("blob/{id}")
    fun getBlob(@Path("id") remoteIdentifier: String): Call<Blob>
}
