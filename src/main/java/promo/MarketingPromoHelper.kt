package promo

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.calendar3.AnalyticsTracker
import com.torverel.ivorysdk.core.PlatformHelper
import io.torverel.marketing.promo.MM_MarketingPromo
import io.torverel.marketing.promo.model.Modal
import io.torverel.marketing.promo.model.Promo
import io.torverel.marketing.promo.util.openInBrowser
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * App-side glue of the marketing promo SDK (io.torverel.marketing.promo), one per app. It is built
 * with the app's analytics tracker and handed to the billing data provider and CalendarViewModel.
 *
 * The maker SDK's in-app messages reach it as custom messages (CustomMessageListener): a promo or a
 * modal, shown over the current activity. What the user does in them goes back to the app through
 * MM_MarketingPromo's events listeners (CalendarViewModel: purchase, restore, close events), and so
 * do the in-app messages module's own actions (InAppHandler).
 */
class MarketingPromoHelper(val analyticsTracker: AnalyticsTracker) {

    /** Told on the main thread each time a promo or modal shown here has closed. */
    val listeners: MutableList<() -> Unit> = CopyOnWriteArrayList()

    /** True once MM_MarketingPromo has been initialized (PromoInitCallback). */
    @Volatile
    var isPromoInitialized = false
        private set

    /** True once the maker SDK's in-app messages module has started (InAppCallback). */
    @Volatile
    var isInAppMessagesStarted = false
        private set

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun onPromoInitialized() {
        isPromoInitialized = true
    }

    fun onInAppMessagesStarted(result: String?) {
        Timber.i("In-app messages started: %s", result)
        isInAppMessagesStarted = true
    }

    /**
     * Shows a custom message of the in-app messages module over the current activity: a JSON
     * object whose "type" is "promo" or "modal" and whose "payload" is the promo or modal itself.
     * Dialogs are shown on the main thread; a message that is not one of these, lacks what its
     * dialog needs, or arrives with no activity able to host a dialog, is logged and dropped.
     */
    fun showCustomMessage(messageJson: String?) {
        val message = try {
            JSONObject(messageJson ?: "")
        } catch (e: JSONException) {
            Timber.w("Custom message is no JSON object: %s", messageJson)
            return
        }
        val type = message.optString(KEY_TYPE)
        val payload = message.optJSONObject(KEY_PAYLOAD)?.toString()
        if (payload == null || type !in listOf(TYPE_PROMO, TYPE_MODAL)) {
            Timber.w("Custom message of type '%s' is not shown", type)
            return
        }
        // The dialogs read their message once they are up, so one that would not build is not shown.
        val readable = if (type == TYPE_PROMO) Promo.fromJson(payload) != null else Modal.fromJson(payload) != null
        if (!readable) {
            Timber.w("Custom %s is incomplete: %s", type, payload)
            return
        }
        onMain {
            val activity = PlatformHelper.Instance.GetActivity() as? FragmentActivity
            if (activity == null) {
                Timber.w("No activity to show the %s in", type)
                return@onMain
            }
            val dialog = if (type == TYPE_PROMO) {
                MM_MarketingPromo.showPromo(activity, payload)
            } else {
                MM_MarketingPromo.showModal(activity, payload)
                activity.supportFragmentManager.fragments.lastOrNull { it is DialogFragment } as DialogFragment?
            }
            dialog?.let { notifyWhenClosed(it) }
        }
    }

    /**
     * An action of the in-app messages module ([InAppHandler]): "purchase" and "restore" go to the
     * app's listeners like the promo's buttons, "emit_event" emits [data] as an event, "open_url"
     * opens [data] in the browser. Other actions are logged and ignored.
     */
    fun onInAppAction(action: String, data: String?) {
        when (action) {
            ACTION_PURCHASE -> data?.takeIf { it.isNotBlank() }?.let { MM_MarketingPromo.emitEvent { onPurchase(it) } }
            ACTION_RESTORE -> MM_MarketingPromo.emitEvent { onRestorePurchase() }
            ACTION_EMIT_EVENT -> data?.takeIf { it.isNotBlank() }?.let { MM_MarketingPromo.emitEvent { emitIvoryEvent(it) } }
            ACTION_OPEN_URL -> onMain {
                val context = PlatformHelper.Instance.GetActivity() ?: PlatformHelper.Instance.GetApplication()
                if (context != null && !data.isNullOrBlank()) openInBrowser(context, data)
            }
            else -> Timber.w("In-app action '%s' is not handled", action)
        }
    }

    /** Dialogs already watched: a message heard by two listeners shows one dialog, closed once. */
    private val watched = Collections.newSetFromMap(WeakHashMap<DialogFragment, Boolean>())

    /** The dialog's destruction is its close (a configuration change aside). */
    private fun notifyWhenClosed(dialog: DialogFragment) {
        if (!watched.add(dialog)) return
        dialog.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (dialog.activity?.isChangingConfigurations == true) return
                listeners.forEach { it() }
            }
        })
    }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    companion object {
        const val KEY_TYPE = "type"
        const val KEY_PAYLOAD = "payload"
        const val TYPE_PROMO = "promo"
        const val TYPE_MODAL = "modal"

        const val ACTION_PURCHASE = "purchase"
        const val ACTION_RESTORE = "restore"
        const val ACTION_EMIT_EVENT = "emit_event"
        const val ACTION_OPEN_URL = "open_url"
    }
}
