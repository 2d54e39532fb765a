// Stand-in for the Moloco SDK's event tracker and timing metrics (com.moloco.sdk.acm). moloco-sdk
// is not used (it would hold this app's copies of its classes twice) and nothing is sent from
// here: tracked events and timings are kept in memory.
package com.moloco.sdk.acm

class CustomEvent(val name: String)

object AcmEventTracker {
    val tracked: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    @JvmStatic fun track(event: CustomEvent) {
        tracked.add(event.name)
    }
}

/** The SDK's timing metrics: timers are started, tagged and recorded in memory, not sent. */
object AcmMetrics {
    class TimerEvent(val name: String) {
        val tags: MutableMap<String, String> = LinkedHashMap()
        val startedAt: Long = System.currentTimeMillis()

        fun withTag(key: String, value: String): TimerEvent = apply { tags[key] = value }
    }

    val recorded: MutableList<Pair<String, Long>> = java.util.Collections.synchronizedList(ArrayList())

    @JvmStatic fun startTimerEvent(name: String): TimerEvent = TimerEvent(name)

    @JvmStatic fun recordTimerEvent(event: TimerEvent) {
        recorded.add(event.name to System.currentTimeMillis() - event.startedAt)
    }
}
