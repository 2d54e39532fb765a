// Stand-in for the settings holder of an ad mediation SDK as this app's R8-merged PairArgRunnable
// names it (package and name given by the decompiler's rewriter; the SDK is not identified). Ad
// services are not rebuilt here: there are no settings.
package config

object Settings {
    @JvmStatic val value: Any? get() = null
}
