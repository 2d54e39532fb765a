/*
 * Cancels the held Job when given a non-null cause, carrying only that cause's message in a
 * CancellationException; a null cause does nothing.
 */
package httpclient

import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

internal class CancelHandler(job: Job) : Function1<Throwable?, Unit> {
    private val job: Job = job

    override fun invoke(cause: Throwable?) {
        if (cause != null) {
            val cancellationCause = CancellationException(cause.message)
            job.cancel(cancellationCause)
        }
    }
}
