/*
 * Wraps each login, account, investigation, group, device and survey call of loginApi, turning the
 * ApiResponse built from it into a Resource for callers. Every method has the same shape: build
 * the request arguments, hand the loginApi result to ApiResponse.create, then map the four
 * response kinds to Resource. Empty bodies become a success holding null, and header-only
 * responses keep their headers. Only getUser touches shared state, writing the fetched User into
 * preferences on a background coroutine. Apart from the two constructor fields the class holds no
 * state.
 */
package com.norrelia.network.login

import com.norrelia.data.model.Keys
import com.norrelia.data.model.User
import com.norrelia.network.ApiErrorResponse
import com.norrelia.network.ApiResponse
import com.norrelia.network.ApiSuccessEmptyResponse
import com.norrelia.network.ApiSuccessEmptyResponseWithHeaders
import com.norrelia.network.ApiSuccessResponse
import com.norrelia.network.Resource
import com.norrelia.network.models.PostInvestigation
import com.norrelia.network.models.PostSurvey
import com.norrelia.utils.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Call

class LoginRemoteDataSource(
    private val loginApi: LoginApi,
    private val preferences: AppPreferences
) {

    /**
     * Sends a JSON body with one fixed entry and takes no input from the caller. Unlike the other
     * methods, its error case passes response.errorData through as well as the message.
     */
    fun authenticateUserWithEmail(): Resource<Keys> {
        val postMap = JSONObject()
        postMap.put("_", ".-x")

        // The when has no else branch, so these four subtypes are every result ApiResponse.create
        // can give. A new subtype would stop each when here from compiling until a branch is
        // added.
        return when (val response = ApiResponse.create(loginApi.authenticateUserWithEmail(postMap))) {
            is ApiSuccessResponse -> Resource.success(response.data)
            is ApiSuccessEmptyResponse -> Resource.success(null)
            is ApiErrorResponse -> Resource.error(response.errorMessage, null, response.errorData)
            is ApiSuccessEmptyResponseWithHeaders -> Resource.success(null, response.headers)
        }
    }

    /**
     * Fetches the user by id. The error case drops errorData and keeps only the message.
     */
    fun getUser(id: String): Resource<User> {
        return when (val response = ApiResponse.create(loginApi.getUser(id))) {
            is ApiSuccessResponse -> {
                // Capturing data here means the coroutine and the returned Resource refer to the
                // same User object.
                val data = response.data
                // Persist the fetched user in the background
                CoroutineScope(Dispatchers.IO).launch {
                    // The launch is not awaited, so Resource.success below can be returned while
                    // the save is still running. A caller reading preferences right after getUser
                    // may not see this user yet. The scope is created per call and nothing here
                    // cancels it.
                    preferences.saveLoginPreferences(user = data)
                }
                Resource.success(data)
            }
            is ApiSuccessEmptyResponse -> Resource.success(null)
            is ApiErrorResponse -> Resource.error(response.errorMessage, null)
            is ApiSuccessEmptyResponseWithHeaders -> Resource.success(null, response.headers)
        }
    }

    /**
     * The account fields go out as separate positional arguments. The fourth and sixth arguments
     * are constants rather than account fields, so any change to the parameter order of
     * loginApi.createAccount must keep them in place.
     */
    fun createAccount(account: PostAccount): Resource<Void> {
        return when (val response = ApiResponse.create(
            loginApi.createAccount(
                account.names,
                account.email,
                account.prePassword,
                "",
                account.invite,
                "on",
                account.reCaptcha,
                account.investigationId
            )
        )) {
            is ApiSuccessResponse -> Resource.success(response.data)
            is ApiSuccessEmptyResponse -> Resource.success(null)
            is ApiErrorResponse -> Resource.error(response.errorMessage, null)
            is ApiSuccessEmptyResponseWithHeaders -> Resource.success(null, response.headers)
        }
    }

    /**
     * Wraps the raw token string in Token before sending it with the investigation id. joinGroup
     * below does the same for a group id.
     */
    fun joinInvestigation(investigationId: String, token: String): Resource<Void> {
        return when (val response = ApiResponse.create(loginApi.joinInvestigation(investigationId, Token(token)))) {
            is ApiSuccessResponse -> Resource.success(response.data)
            is ApiSuccessEmptyResponse -> Resource.success(null)
            is ApiErrorResponse -> Resource.error(response.errorMessage, null)
            is ApiSuccessEmptyResponseWithHeaders -> Resource.success(null, response.headers)
        }
    }

    fun joinGroup(groupId: String, token: String): Resource<Void> {
        return when (val response = ApiResponse.create(loginApi.joinGroup(groupId, Token(token)))) {
            is ApiSuccessResponse -> Resource.success(response.data)
            is ApiSuccessEmptyResponse -> Resource.success(null)
            is ApiErrorResponse -> Resource.error(response.errorMessage, null)
            is ApiSuccessEmptyResponseWithHeaders -> Resource.success(null, response.headers)
        }
    }

    /**
     * Takes an already built Email rather than a String, unlike loginWithMagicLink, which wraps
     * its own identifier.
     */
    fun askForMagicLink(email: Email): Resource<Void> {
        return when (val response = ApiResponse.create(loginApi.askForMagicLink(email))) {
            is ApiSuccessResponse -> Resource.success(response.data)
            is ApiSuccessEmptyResponse -> Resource.success(null)
            is ApiErrorResponse -> Resource.error(response.errorMessage, null)
            is ApiSuccessEmptyResponseWithHeaders -> Resource.success(null, response.headers)
        }
    }

    /**
     * Wraps userIdentifier in UserIdentifier. A success with a body yields Keys, while an empty
     * success yields a Resource holding null, so callers must handle missing keys.
     */
    fun loginWithMagicLink(token: String, userIdentifier: String): Resource<Keys> {
        return when (val response = ApiResponse.create(loginApi.loginWithMagicLink(token, UserIdentifier(userIdentifier)))) {
            is ApiSuccessResponse -> Resource.success(response.data)
            is ApiSuccessEmptyResponse -> Resource.success(null)
            is ApiErrorResponse -> Resource.error(response.errorMessage, null)
            is ApiSuccessEmptyResponseWithHeaders -> Resource.success(null, response.headers)
        }
    }

    /**
     * Mapped the same way as askForMagicLink. With a Void result, success carries only null or
     * headers.
     */
    fun askForResetLink(email: Email): Resource<Void> {
        return when (val response = ApiResponse.create(loginApi.askForResetLink(email))) {
            is ApiSuccessResponse -> Resource.success(response.data)
            is ApiSuccessEmptyResponse -> Resource.success(null)
            is ApiErrorResponse -> Resource.error(response.errorMessage, null)
            is ApiSuccessEmptyResponseWithHeaders -> Resource.success(null, response.headers)
        }
    }

    /**
     * Unlike askForResetLink, this returns Keys, handing them back the same way the login methods
     * do.
     */
    fun resetPassword(password: PostResetPassword): Resource<Keys> {
        return when (val response = ApiResponse.create(loginApi.resetPassword(password))) {
            is ApiSuccessResponse -> Resource.success(response.data)
            is ApiSuccessEmptyResponse -> Resource.success(null)
            is ApiErrorResponse -> Resource.error(response.errorMessage, null)
            is ApiSuccessEmptyResponseWithHeaders -> Resource.success(null, response.headers)
        }
    }

    /**
     * userId and the DevicePayload are forwarded unchanged, and this method stores nothing
     * locally.
     */
    fun registerDeviceWithFirebaseToken(
        userId: String,
        device: DevicePayload
    ): Resource<Void> {
        return when (val response = ApiResponse.create(loginApi.registerDeviceWithFirebaseToken(userId, device))) {
            is ApiSuccessResponse -> Resource.success(response.data)
            is ApiSuccessEmptyResponse -> Resource.success(null)
            is ApiErrorResponse -> Resource.error(response.errorMessage, null)
            is ApiSuccessEmptyResponseWithHeaders -> Resource.success(null, response.headers)
        }
    }

    /**
     * Forwards the PostInvestigation as is. Like every Void call here, the error case keeps only
     * the message.
     */
    fun createInvestigation(postInvestigation: PostInvestigation): Resource<Void> {
        return when (val response = ApiResponse.create(loginApi.createInvestigation(postInvestigation))) {
            is ApiSuccessResponse -> Resource.success(response.data)
            is ApiSuccessEmptyResponse -> Resource.success(null)
            is ApiErrorResponse -> Resource.error(response.errorMessage, null)
            is ApiSuccessEmptyResponseWithHeaders -> Resource.success(null, response.headers)
        }
    }

    /**
     * Forwards the PostSurvey unchanged and maps the response the same way as createInvestigation.
     */
    fun postSurvey(postSurvey: PostSurvey): Resource<Void> {
        return when (val response = ApiResponse.create(loginApi.postSurvey(postSurvey))) {
            is ApiSuccessResponse -> Resource.success(response.data)
            is ApiSuccessEmptyResponse -> Resource.success(null)
            is ApiErrorResponse -> Resource.error(response.errorMessage, null)
            is ApiSuccessEmptyResponseWithHeaders -> Resource.success(null, response.headers)
        }
    }
}
