/*
 * Wraps the result of a request as a status plus data, message, error details and headers. It is
 * built through the three companion factories so that each status gets its usual fields.
 */
package com.norrelia.network

import com.norrelia.network.models.ErrorData

/**
 * The outcome of a call: its status, the data or the error, and any response headers.
 */
class Resource<out T>(
    val status: Status,
    val data: T?,
    val message: String?,
    val errorData: ErrorData? = null,
    val headers: Map<String, Any>? = null
) {
    enum class Status { SUCCESS, ERROR, LOADING }

    companion object {
        fun <T> success(data: T?, headers: Map<String, Any>? = null): Resource<T> =
            Resource(Status.SUCCESS, data, null, headers = headers)

        /**
         * data defaults to null; when it is given, it travels alongside the error message.
         */
        fun <T> error(message: String, data: T? = null, errorData: ErrorData? = null): Resource<T> =
            Resource(Status.ERROR, data, message, errorData)

        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
