// Stand-in for a pending job of an outside library as this app's R8-merged SwitchRunnable names it
// (package and names given by the decompiler's rewriter; the library is not identified). perform()
// runs the job's action; callers run it in the scope of the shared Holder value.
package jobs

class PendingJob(private val action: Runnable) {
    fun perform() {
        action.run()
    }

    object Holder {
        @JvmField val value: Holder = this
    }
}
