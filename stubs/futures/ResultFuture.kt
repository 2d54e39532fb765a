// Stand-in for the settable result future of androidx.concurrent / WorkManager
// (AbstractResolvableFuture) as this app's R8-merged PairArgRunnable names it (package and name
// given by the decompiler's rewriter; the real value field and Cancellation class are private).
// value holds the result, or a Cancellation once the future is cancelled.
package futures

class ResultFuture {
    @Volatile @JvmField var value: Any? = null

    fun cancel(mayInterruptIfRunning: Boolean) {
        if (value == null) value = Cancellation(mayInterruptIfRunning)
    }

    class Cancellation(@JvmField val wasInterrupted: Boolean)
}
