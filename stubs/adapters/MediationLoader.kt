// Stand-in for a mediation adapter of an ad SDK as this app's R8-merged PairArgRunnable names it
// (package and names given by the decompiler's rewriter; the SDK is not identified). Ad services
// are not rebuilt here: the adapter forwards an event to its listener, if one is set.
package adapters

class MediationLoader {
    fun interface Listener {
        fun onEvent(eventName: String)
    }

    class Adapter(@JvmField val listener: Listener)
}
