package app.events

import android.content.Context
import androidx.browser.customtabs.b_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.p0_2
import app.calendar3.AutoColorHolder
import app.calendar3.SubscriptionFetcher

/**
 * Groups construction-time dependencies. Every property is read-only and set once.
 */
class AppDependencies(
    val context: Context,
    val billingRepository: SubscriptionFetcher,
    val settingsRepository: AutoColorHolder,
    val customTabsBuilder: b_2,
    val adRenderer: p0_2
)
