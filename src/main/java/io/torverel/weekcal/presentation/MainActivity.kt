/*
 * Hosts the app's Compose UI. It keeps the system splash screen up while the splash view model
 * asks for it, and passes both the launch intent and later intents to PlatformHelper. It then
 * renders ScreenHost with the window's width size class and the start route collected from the
 * view model. On every resume it asks the billing manager to query purchases.
 */
package io.torverel.weekcal.presentation

import android.content.Intent
import android.os.Bundle
import app.navigation.HiltActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import billing.ConnectionStateListener
import com.torverel.ivorysdk.core.PlatformHelper
import dagger.hilt.android.AndroidEntryPoint
import app.events.FeatureRepositoryHolder
import io.torverel.weekcal.presentation.splash.SplashViewModel
import javax.inject.Inject
import app.navigation.ScreenHost

@AndroidEntryPoint
class MainActivity: HiltActivity() {

    @Inject
    lateinit var refreshPurchases: FeatureRepositoryHolder

    private val viewModel by viewModels<SplashViewModel>()

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lambda reads splashVisibility.value each time it is checked, so the splash follows
        // later changes to that flow rather than a single snapshot.
        installSplashScreen().setKeepOnScreenCondition { viewModel.splashVisibility.value }
        PlatformHelper.Instance.HandleIntent(intent)
        setContent {
            // collectAsState recomposes ScreenHost whenever the view model publishes a new start
            // route.
            val startRoute by viewModel.state.collectAsState()
            // Recomputed when the window size changes, for example on rotation, so the layout
            // width class follows the window.
            val windowSizeClass = calculateWindowSizeClass(this)
            ScreenHost(windowSizeClass.widthSizeClass, startRoute)
        }
    }

    /**
     * Intents delivered to the already running activity go through the same handler as the launch
     * intent in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        PlatformHelper.Instance.HandleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        val billingManager = refreshPurchases.repository.billingDataProvider.billingManager
        // Purchases are refreshed on every resume, but only while setupResponseCode is 0 (OK); any other
        // value skips the refresh.
        if (billingManager.setupResponseCode == 0) {
            // Wrapping the query in a Runnable lets the same action either run now or be handed to
            // the connection listener.
            val queryPurchases = Runnable { billingManager.queryPurchases() }
            // Query right away when connected, otherwise once the connection is set up
            if (billingManager.connected) {
                queryPurchases.run()
            } else {
                billingManager.billingClient.startConnection(ConnectionStateListener(billingManager, queryPurchases))
            }
        }
    }
}
