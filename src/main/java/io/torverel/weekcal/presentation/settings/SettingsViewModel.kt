package io.torverel.weekcal.presentation.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdsEngine
import app.bundles.BundleSupport
import app.events.AnalyticsWrapper2
import app.events.AppDependencies
import app.events.ColorSettings
import app.events.SubscriptionChecker
import app.events.TitleResolver
import app.logs.LogsHandler
import app.util.findActivity
import com.android.billingclient.api.Purchase
import com.torverel.ivorysdk.core.Ivory_Java
import com.torverel.ivorysdk.core.PrivacyCenterFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import support.SubscriptionStatus
import support.SupportEmailSender
import support.SupportMetadata

/**
 * The settings screen's state (subscriber or not, the app-bundles title) and the actions of its
 * rows that go beyond navigation: contact support, rate the app, the privacy centre, cancelling the
 * subscription. Actions that start another app take the screen's context, an activity.
 */
class SettingsViewModel(
    private val analytics: AnalyticsWrapper2,
    private val subscriptionChecker: SubscriptionChecker,
    private val titleResolver: TitleResolver,
    private val dependencies: AppDependencies,
    private val colorSettings: ColorSettings,
    val adsEngine: AdsEngine,
) : ViewModel() {

    private val _state = MutableStateFlow(
        SettingsState(loaded = false, subscribed = false, appBundlesTitle = titleResolver.titleResId())
    )
    val state: StateFlow<SettingsState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            _state.value = SettingsState(
                loaded = true,
                subscribed = subscriptionChecker.isSubscribed(),
                appBundlesTitle = titleResolver.titleResId(),
            )
        }
    }

    /**
     * Opens a mail app with a support e-mail: device, app and subscription metadata, the metadata
     * file and the crash-log file attached. The e-mail is put together on the log writer's thread,
     * after it has written the lines it still buffers, so the attached log holds every line logged
     * before this call.
     */
    fun contactSupport(context: Context) {
        val subscriptions = dependencies.billingRepository.billingManager.purchases.toList()
            .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .flatMap { it.products }
        val sender = SupportEmailSender(
            context = context,
            subscriptionStatus = SubscriptionStatus(
                isLoggedIn = Ivory_Java.Instance.UserProfile.GetAppBundlesId() > 0,
                hasActiveSubscription = BundleSupport.isAppBundlesBundled(),
            ),
            metadata = SupportMetadata(
                inAppPurchases = null,
                activeSubscriptions = subscriptions,
                publisherId = null,
            ),
            priorityEmail = null,
            preamble = null,
            extraText = null,
            attachments = null,
            includePriority = false,
            includeCrashLogs = true,
        )
        val logs = LogsHandler[dependencies.context]
        // what 1 writes the buffered lines; the sender runs after it on the same thread.
        logs.sendEmptyMessage(1)
        logs.post(sender)
    }

    /** The app's page in the Play Store app, or on the web where that app is missing. */
    fun rateApp(context: Context) {
        val packageName = context.packageName
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }

    /**
     * Play's subscription management, where a subscription is cancelled (an app cannot cancel it
     * itself); on the app's subscription when a purchase of it is known.
     */
    fun cancelSubscription(context: Context) {
        val product = dependencies.billingRepository.billingManager.purchases.lastOrNull()?.products?.firstOrNull()
        val uri = Uri.parse(SUBSCRIPTIONS_URL).buildUpon()
            .apply { if (product != null) appendQueryParameter("sku", product) }
            .appendQueryParameter("package", context.packageName)
            .build()
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /** The maker SDK's privacy centre, over the screen; its Close button takes it away. */
    fun openPrivacyCenter(context: Context) {
        val activity = context.findActivity() as? FragmentActivity ?: return
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, PrivacyCenterFragment())
            .commit()
    }

    companion object {
        const val TERMS_OF_SERVICE_URL = "https://app.example/terms-of-service/"
        const val FAQ_URL = "https://app.example/faq/"
        const val SUBSCRIPTIONS_URL = "https://play.google.com/store/account/subscriptions"
    }
}
