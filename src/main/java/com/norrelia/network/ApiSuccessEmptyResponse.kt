/*
 * Success result for a response that has no body and no headers.
 */
package com.norrelia.network

class ApiSuccessEmptyResponse<T> : ApiResponse<T>()
