/*
 * Bridges a Task to a suspended coroutine. On completion the listener resumes the continuation
 * with the task's exception, cancels it if the task was cancelled, and otherwise resumes it with
 * the result. The exception is checked first.
 */
package tasks

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class TaskContinuationListener<TResult>(
    private val continuation: CancellableContinuation<TResult?>
) : OnCompleteListener<TResult?> {

    override fun onComplete(task: Task<TResult?>) {
        val exception = task.exception
        if (exception != null) {
            continuation.resumeWithException(exception)
        } else if (task.isCanceled)
            continuation.cancel()
        else {
            continuation.resume(task.result)
        }
    }
}
