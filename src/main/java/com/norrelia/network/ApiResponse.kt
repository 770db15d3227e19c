/*
 * Runs a Retrofit call and wraps every outcome in one of the sealed ApiResponse subtypes, so
 * callers branch on type instead of catching exceptions. A successful response with a body becomes
 * ApiSuccessResponse. A successful response without one becomes an empty success, which carries a
 * header map when headers exist. Non-success responses become ApiErrorResponse, taking their
 * message from a JSON "message" field, the HTTP status message or a localized general error.
 * Thrown exceptions are also mapped to ApiErrorResponse with localized text.
 */
package com.norrelia.network

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norrelia.App
import com.norrelia.R
import com.norrelia.network.models.ErrorData
import org.json.JSONObject
import retrofit2.Call
import retrofit2.HttpException
import java.io.IOException
import java.util.HashMap

@Suppress("UNCHECKED_CAST")
sealed class ApiResponse<T> {

    companion object {
        /**
         * Creates a ApiResponse from a retrofit call
         * @param apiCall The retrofit call to be executed and created into a ApiResponse
         * @return ApiResponse<T> The response from the server
         */
        fun <T> create(apiCall: Call<T>): ApiResponse<T> {
            // Read up front because both the error branch and the exception handler need it for
            // localized fallback messages.
            val resource = App.resource
            return try {
                // execute() runs the request synchronously and blocks the calling thread until a
                // response or a failure arrives.
                val response = apiCall.execute()
                return if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null || response.code() == 204 || response.code() == 302) {
                        // Header pairs are copied into a map, so a header name that repeats keeps
                        // only its last value.
                        if (response.headers().size > 0) {
                            val map = HashMap<String, Any>()
                            response.headers().forEach {
                                map[it.first] = it.second
                            }
                            return ApiSuccessEmptyResponseWithHeaders(map)
                        }
                        ApiSuccessEmptyResponse()
                    } else {
                        ApiSuccessResponse(data = body)
                    }
                } else {
                    // The error body can be read only once, so it is kept here and reused for both
                    // the message and the ErrorData parse.
                    val msg: String? = response.errorBody()?.string()
                    // An empty body falls back to the HTTP status message. A body that is not JSON
                    // makes JSONObject throw, and the catch below turns that into the general
                    // error message.
                    var errorMessage = if (msg.isNullOrEmpty()) response.message() else {
                        val jObjError = JSONObject(msg)
                        if (jObjError.has("message")) jObjError.getString("message") else null
                    }
                    // Gson yields null for a null or empty body, so errorData can be null.
                    val errorData = Gson().fromJson<ErrorData>(msg, object : TypeToken<ErrorData>() {}.type)
                    if (errorMessage == null) {
                        errorMessage = resource.getString(R.string.general_error)
                    }
                    ApiErrorResponse(errorMessage = errorMessage, data = null, errorData = errorData)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                // IOException covers connection failures and timeouts, and all of them are
                // reported as no internet connection.
                return if (e is IOException) {
                    ApiErrorResponse(errorMessage = resource.getString(R.string.no_internet_connected), data = null)
                } else if (e is HttpException) {
                    // The raw error body text becomes the message, or the general error when there
                    // is no body.
                    val errorBodyStr = e.response()?.errorBody()?.string() ?: resource.getString(R.string.general_error)
                    ApiErrorResponse(errorMessage = errorBodyStr, data = null)
                } else {
                    ApiErrorResponse(errorMessage = resource.getString(R.string.general_error), data = null)
                }
            }
        }
    }

}
