/*
 * Failure result that carries a readable message and optional parsed error details.
 */
package com.norrelia.network

import com.norrelia.network.models.ErrorData

class ApiErrorResponse<T>(
    val errorMessage: String,
    val data: T?,
    val errorData: ErrorData? = null
) : ApiResponse<T>()
