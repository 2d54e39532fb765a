package httpclient

import ao.w1_2
import ao.z1_2
import java.util.concurrent.CancellationException

internal class CancelHandler(job: z1_2) : Function1<Throwable?, Unit> {
    private val job: w1_2 = job

    override fun invoke(cause: Throwable?) {
        // A null cause leaves the job running. A failure cancels it, keeping only the message and
        // not the original throwable.
        if (cause != null) {
            val cancellationCause = CancellationException(cause.message)
            job.b(cancellationCause)
        }
    }
}
