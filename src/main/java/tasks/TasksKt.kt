/*
 * Suspends until a Task finishes and returns its result, or throws its exception or a
 * CancellationException. A task that has already finished is answered at once without suspending.
 * Otherwise a TaskContinuationListener is registered and runs on the completing thread through
 * DirectExecutor.
 */
package tasks

import com.google.android.gms.tasks.Task

import kotlinx.coroutines.suspendCancellableCoroutine

import java.util.concurrent.CancellationException

public suspend fun <T> Task<T>.await(): T? {
    // Do not create an extra coroutine if the task is already complete
    if (isComplete) {
        val e = exception
        return if (e == null) {
            if (isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                result
            }
        } else {
            throw e
        }
    }

    return suspendCancellableCoroutine { cont ->
        val listener = TaskContinuationListener<T>(cont)
        addOnCompleteListener(DirectExecutor, listener)

    }
}
