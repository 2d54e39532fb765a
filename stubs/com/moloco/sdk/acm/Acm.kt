// Stand-in for the Moloco SDK's event tracker (com.moloco.sdk.acm). moloco-sdk is not used (it would
// hold this app's copies of its classes twice) and nothing is sent from here: tracked events are
// kept in memory.
package com.moloco.sdk.acm

class CustomEvent(val name: String)

object AcmEventTracker {
    val tracked: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    @JvmStatic fun track(event: CustomEvent) {
        tracked.add(event.name)
    }
}
