package app.billing

import android.content.Context
import app.prefs.SharedPrefsDataProvider
import billing.BillingManager
import com.android.billingclient.api.Purchase
import io.torverel.weekcal.R
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import promo.MarketingPromoHelper
import timber.log.Timber

/**
 * The app's one link to Play Billing. It owns the app-wide BillingManager, which connects on
 * construction and then restores the purchases the store holds, and hears of every purchase whose
 * signature verified. Such a purchase, once paid, sets the "isSubscriber" preference that
 * SubscriptionChecker reads; nothing else sets it, and a restore that lists no paid purchase clears it.
 */
class BillingDataProvider(
    context: Context,
    val preferencesStore: SharedPrefsDataProvider,
    val marketingPromoHelper: MarketingPromoHelper,
) : BillingManager.BillingCallbacks {

    /**
     * Each listener waits for the purchase of the flow it was registered for, and is dropped once
     * it has been told. Declared before billingManager, which may call back while it is built.
     */
    val purchaseListeners: MutableList<(Purchase) -> Unit> = CopyOnWriteArrayList()

    private val _connectionState = MutableStateFlow(false)

    /**
     * True once billing setup has succeeded: the store then answers queries. Stays false while no
     * store answers. Declared before billingManager, like purchaseListeners.
     */
    val connectionState: StateFlow<Boolean> = _connectionState

    /**
     * Verifies purchases with the app's Play licence key (a string resource). Without the key no
     * purchase verifies, so none unlocks anything.
     */
    val billingManager = BillingManager(
        context.applicationContext,
        context.getString(R.string.play_licence_key),
        this
    )

    override fun onBillingClientSetupFinished() {
        Timber.i("Billing connected, restoring purchases")
        _connectionState.value = true
    }

    /**
     * [purchases] holds only purchases whose signature verified. [responseReceived] is true for
     * the result of a purchase flow and false for a restore.
     */
    override fun onPurchasesUpdated(purchases: List<Purchase>, responseReceived: Boolean) {
        // A pending purchase is not paid yet: it counts once the store reports it purchased.
        val paid = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (paid.isEmpty()) {
            // A restore that lists no paid purchase: the subscription has lapsed or was refunded.
            if (!responseReceived) preferencesStore.preferences.edit().putBoolean(KEY_IS_SUBSCRIBER, false).apply()
            return
        }
        // Written before the listeners run, since they read it (PurchaseUseCase).
        preferencesStore.preferences.edit().putBoolean(KEY_IS_SUBSCRIBER, true).apply()
        if (responseReceived) {
            val listeners = purchaseListeners.toList()
            purchaseListeners.removeAll(listeners)
            for (purchase in paid) {
                listeners.forEach { it(purchase) }
            }
        }
    }

    override fun onErrorDuringPurchase(resultCode: Int) {
        Timber.w("Purchase failed with billing response code %d", resultCode)
    }

    override fun onNetworkErrorDuringPurchase() {
        Timber.w("Purchase failed: the billing service is unavailable")
    }

    companion object {
        const val KEY_IS_SUBSCRIBER = "isSubscriber"
    }
}
