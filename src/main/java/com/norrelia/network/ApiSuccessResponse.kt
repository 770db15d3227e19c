/*
 * Success result that holds the non-null deserialized response body.
 */
package com.norrelia.network

class ApiSuccessResponse<T>(
    val data: T
) : ApiResponse<T>()
