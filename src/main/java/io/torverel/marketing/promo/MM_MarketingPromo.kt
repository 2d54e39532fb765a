package io.torverel.marketing.promo

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import io.torverel.marketing.promo.analytics.AnalyticsWrapper
import io.torverel.marketing.promo.ui.MarketingModalDialogFragment
import io.torverel.marketing.promo.ui.MarketingPromoDialogFragment
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The marketing promo SDK's face: it shows the full-screen promo and the modal, and passes what the
 * user does in them (buy, restore, events to emit) to the app's [EventsListener]s. The dialogs do
 * not buy anything themselves: the app's listener runs the purchase.
 */
object MM_MarketingPromo {

    /** What the promo and the modal ask of the app. */
    interface EventsListener {
        /** Emit [event] on the maker SDK (a message's close event). */
        fun emitIvoryEvent(event: String)

        /** The promo for [productId] is showing: its product details are wanted soon. */
        fun onPreparePurchase(productId: String)

        /** The user asked to buy [productId]. */
        fun onPurchase(productId: String)

        /** The user asked to restore their purchases. */
        fun onRestorePurchase()
    }

    /** A purchase started from a promo, kept until the store confirms it, for the promo's analytics. */
    data class PendingConfirmationPromoPurchase(
        val sku: String,
        val promoId: String,
        val promoCampaignName: String?,
    )

    val analyticsWrapper = AnalyticsWrapper()

    val analyticsPendingConfirmationPromoPurchase: MutableList<PendingConfirmationPromoPurchase> = CopyOnWriteArrayList()

    private val eventsListeners = CopyOnWriteArrayList<EventsListener>()

    /** True once [initialize] has run. */
    @Volatile
    var isInitialized = false
        private set

    /** Readies the SDK (nothing to load: its dialogs build from the message), then [onInitialized]. */
    fun initialize(onInitialized: () -> Unit) {
        isInitialized = true
        onInitialized()
    }

    /** A listener registered twice is told once. */
    fun registerEventsListener(listener: EventsListener) {
        eventsListeners.addIfAbsent(listener)
    }

    fun unregisterEventsListener(listener: EventsListener) {
        eventsListeners.remove(listener)
    }

    /** Runs [event] on every registered listener, in the order they registered. */
    fun emitEvent(event: EventsListener.() -> Unit) {
        for (listener in eventsListeners) {
            listener.event()
        }
    }

    /**
     * Shows the promo described by [promoJson] over [activity] (one at a time); null when the
     * activity is going away. A promo JSON that does not parse closes at once.
     */
    @JvmOverloads
    fun showPromo(activity: FragmentActivity, promoJson: String, hideRestoreButton: Boolean = false): DialogFragment? =
        MarketingPromoDialogFragment.show(activity, promoJson, hideRestoreButton)

    /** Shows the modal described by [modalJson] over [activity] (one at a time). */
    fun showModal(activity: FragmentActivity, modalJson: String) {
        MarketingModalDialogFragment.show(activity, modalJson)
    }
}
