// Stand-in for WorkManager's worker wrapper (androidx.work.impl.WorkerWrapper) as this app's
// R8-merged PairArgRunnable names it (package and name given by the decompiler's rewriter; the real
// class keeps its result future private). Reduced to the result future that branch reads.
package work

import futures.ResultFuture

class WorkRunner {
    @JvmField val resultFuture: ResultFuture = ResultFuture()
}
