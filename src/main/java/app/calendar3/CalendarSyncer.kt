package app.calendar3

import android.os.Handler
import android.os.Looper
import app.ads.AdsEngine
import app.reminders.ReminderSource

class CalendarSyncer(
    private val localStore: ReminderSource,
    private val remoteClient: AdsEngine
) {
    var isSyncRequested = false
    var isSyncInProgress = false
    /**
     * Lazy, so the main-thread Handler is only created on first use.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val pendingEvents = ArrayList<Any>()
}
