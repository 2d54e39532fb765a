package app.calendar3

import com.torverel.ivorysdk.core.Ivory_Java

import app.analytics.AnalyticsSource

class AnalyticsTracker(val source: AnalyticsSource) {
    /**
     * Passes the name unchanged to the SDK's analytics helper.
     */
    fun logEvent(name: String) {
        Ivory_Java.AnalyticsHelper.LogEvent(name)
    }

    companion object {
        /**
         * The static form the screens call with the tracker their analytics wrapper holds
         * (AnalyticsWrapper2.tracker): logs [event] through [source].
         */
        fun logEvent(source: AnalyticsTracker, event: String) {
            source.logEvent(event)
        }
    }
}
