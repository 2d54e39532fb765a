package app.calendar3

import android.os.Handler
import android.os.Looper
import app.ads.AdsEngine
import app.reminders.ReminderSource
import com.torverel.ivorysdk.core.PlatformHelper
import domain.PendingSyncTask

class CalendarSyncer(
    private val localStore: ReminderSource,
    private val remoteClient: AdsEngine
) {
    /** True while a flush of [pendingTasks] is posted to [handler] and has not run yet. */
    var isFlushPosted = false
    /**
     * Queued tasks may run at once: on the main thread, with the maker SDK registered (its setup
     * calls need both). Otherwise they wait for the flush posted to [handler].
     */
    val isReady: Boolean
        get() = Looper.myLooper() == Looper.getMainLooper() && PlatformHelper.Instance.GetApplication() != null
    /**
     * Lazy, so the main-thread Handler is only created on first use.
     */
    val handler = lazy { Handler(Looper.getMainLooper()) }
    /** The maker-SDK setup tasks (the calendar's promo setup) waiting to run, in order. */
    val pendingTasks = ArrayList<PendingSyncTask>()
}
