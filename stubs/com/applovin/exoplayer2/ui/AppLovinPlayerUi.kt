// Stand-in for a player control view of the ExoPlayer copy inside the AppLovin SDK
// (com.applovin.exoplayer2.ui, name as R8 left it), reduced to the members the R8-merged callback
// classes of this app call. Not served by the registry; nothing is played here: the calls do
// nothing.
package com.applovin.exoplayer2.ui

class d {
    fun a() {}

    companion object { @JvmStatic fun u(view: d?) {} }
}
