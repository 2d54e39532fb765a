/*
 * Groups five objects (a context, a billing source, a settings source, a custom-tabs builder and
 * an ad renderer) into one read-only holder that is passed as a unit.
 */
package app.events

import android.content.Context
import androidx.browser.customtabs.CustomTabsIntent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.DefaultAdRenderer
import app.calendar3.AutoColorHolder
import app.billing.BillingDataProvider

class AppDependencies(
    val context: Context,
    val billingRepository: BillingDataProvider,
    val settingsRepository: AutoColorHolder,
    val customTabsBuilder: CustomTabsIntent.Builder,
    val adRenderer: DefaultAdRenderer
)
