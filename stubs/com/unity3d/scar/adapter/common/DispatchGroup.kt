// Stand-in for the Unity Ads SCAR adapter's dispatch group (com.unity3d.scar.adapter.common): counts
// pending signal requests and runs the notify action once all have left. unity-ads would also hold
// this app's fragments of the SCAR adapter twice, so the plain class is written here.
package com.unity3d.scar.adapter.common

class DispatchGroup {
    private var count = 0
    private var onDone: Runnable? = null

    @Synchronized fun enter() { count++ }

    @Synchronized fun leave() {
        count--
        if (count <= 0) onDone?.run()
    }

    @Synchronized fun notify(action: Runnable) {
        onDone = action
        if (count <= 0) action.run()
    }
}
