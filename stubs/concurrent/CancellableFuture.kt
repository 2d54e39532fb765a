// Stand-in for a cancellable future (WorkManager's expedited-run future) as this app's R8-merged
// PairArgRunnable names it (package and name given by the decompiler's rewriter): cancel() marks it
// cancelled.
package concurrent

class CancellableFuture {
    @Volatile var isCancelled: Boolean = false
        private set

    fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        val changed = !isCancelled
        isCancelled = true
        return changed
    }
}
