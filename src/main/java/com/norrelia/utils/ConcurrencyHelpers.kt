package com.norrelia.utils

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.suspendCancellableCoroutine

const val SUSPEND_COROUTINE_TIMEOUT_MILLISECONDS = 30000L

/**
 * The block must resume the continuation exactly once. If it does not resume within the timeout,
 * this throws TimeoutCancellationException and cancels the continuation.
 */
suspend inline fun <T> suspendCoroutineWithTimeout(
    timeoutMilliseconds: Long = SUSPEND_COROUTINE_TIMEOUT_MILLISECONDS,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    crossinline block: (CancellableContinuation<T>) -> Unit,
) = withTimeout(timeoutMilliseconds) {
    // The timeout also covers the dispatcher switch, not only the wait.
    withContext(dispatcher) {
        suspendCancellableCoroutine<T>(block)
    }
}
