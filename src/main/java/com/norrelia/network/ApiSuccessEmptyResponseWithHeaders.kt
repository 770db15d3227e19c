/*
 * Success result without a body that keeps the response headers by name.
 */
package com.norrelia.network

class ApiSuccessEmptyResponseWithHeaders<T>(
    val headers: Map<String, Any>
) : ApiResponse<T>()
