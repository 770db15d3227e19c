package com.norrelia.utils

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.yield
import java.util.concurrent.atomic.AtomicReference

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

/**
 * Runs one block at a time: a new call cancels the block still running from an earlier call, whose
 * caller then gets a CancellationException.
 */
class ControlledRunner<T> {
    private val activeTask = AtomicReference<Deferred<T>?>(null)

    suspend fun cancelPreviousThenRun(block: suspend () -> T): T {
        return coroutineScope {
            val newTask = async(start = CoroutineStart.LAZY) { block() }
            newTask.invokeOnCompletion { activeTask.compareAndSet(newTask, null) }

            // Cancel the earlier block (and any started meanwhile) until this one is the active task.
            while (!activeTask.compareAndSet(null, newTask)) {
                activeTask.get()?.cancelAndJoin()
                yield()
            }
            newTask.await()
        }
    }
}
