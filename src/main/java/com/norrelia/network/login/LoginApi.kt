/*
 * Declares the Retrofit endpoints for account creation, sign-in, device registration, joining
 * investigations and groups, password reset, and creating investigations and surveys. Each method
 * returns a Call, which sends its request only when the caller executes or enqueues it. Relative
 * paths resolve against the Retrofit base URL. Path templates are companion constants so
 * annotations can use them, and @Path arguments fill their placeholders.
 */
package com.norrelia.network.login

import com.norrelia.data.model.Keys
import com.norrelia.data.model.User
import com.norrelia.network.models.PostInvestigation
import com.norrelia.network.models.PostSurvey

import org.json.JSONObject

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface LoginApi {
    companion object {
        const val USER = "user"
        const val GET_USER = "user/{id}"
        const val DEVICE = "user/{id}/device"
        const val MAGIC_LINK = "magic-link"
        const val MAGIC_TOKEN = "magic-link/{token}/keys"
        const val FORGOT_LINK = "forgot-password"
        const val RESET_PASSWORD = "forgot-password-keys"
        const val INVESTIGATION = "investigation"
        const val INVESTIGATION_JOIN = "investigation/{investigationId}/join"
        const val GROUP_JOIN = "group/{groupId}/join"
    }

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST(USER)
    fun createAccount(@Field("names") names: String,
                      @Field("email") email: String,
                      @Field("prepassword") password: String,
                      @Field("organization") organization: String,
                      @Field("invite") invitation: String,
                      @Field("checkbox") supportTeamScope: String,
                      @Field("g-recaptcha-response") captchaCode: String,
                      @Field("investigationIdentifier") investigationCode: String): Call<Void>

    /**
     * This path is written inline rather than as a companion constant.
     */
    @POST("keys")
    fun authenticateUserWithEmail(@Body jsonObject: JSONObject): Call<Keys>

    @GET(GET_USER)
    fun getUser(@Path("id") identifier: String): Call<User>

    @POST(DEVICE)
    fun registerDeviceWithFirebaseToken(@Path("id") identifier: String,
                                        @Body device: DevicePayload): Call<Void>

    @POST(INVESTIGATION_JOIN)
    fun joinInvestigation(@Path("investigationId") investigationIdentifier: String,
                          @Body token: Token): Call<Void>


    @POST(GROUP_JOIN)
    fun joinGroup(@Path("groupId") groupIdentifier: String,
                  @Body token: Token): Call<Void>

    @POST(MAGIC_LINK)
    fun askForMagicLink(@Body email: Email): Call<Void>

    /**
     * The magic token goes into the URL path, while the user identifier travels in the body.
     */
    @POST(MAGIC_TOKEN)
    fun loginWithMagicLink(@Path("token") magicToken: String,
                           @Body userIdentifier: UserIdentifier): Call<Keys>

    @POST(FORGOT_LINK)
    fun askForResetLink(@Body email: Email): Call<Void>

    /**
     * A reset answers with Keys, the same result type as both sign-in calls.
     */
    @POST(RESET_PASSWORD)
    fun resetPassword(@Body postPassword: PostResetPassword): Call<Keys>

    @POST(INVESTIGATION)
    fun createInvestigation(@Body postInvestigation: PostInvestigation): Call<Void>

    @POST("surveys")
    fun postSurvey(@Body postSurvey: PostSurvey): Call<Void>
}
