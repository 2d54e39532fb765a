package io.torverel.weekcal

import android.app.Application
import app.calendar3.CalendarNotificationListener
import app.di.AppComponent
import app.modules.AppModule
import app.logs.LogsHandler
import app.util.ConsentAwareLogTree
import com.torverel.appbundles.internal.AppBundlesData
import com.torverel.ivorysdk.core.Ivory_Java
import com.torverel.ivorysdk.core.PlatformHelper
import dagger.hilt.internal.GeneratedComponentManager
import timber.log.Timber

/**
 * Builds the app component that every activity, view model and worker is created from.
 */
class WeekCalApplication : Application(), GeneratedComponentManager<Any> {

    val component by lazy { AppComponent(AppModule(this)) }

    /**
     * Set by [AppComponent.inject]: sends log lines above DEBUG to the crash log while the user
     * gives the Performance consent.
     */
    lateinit var crashlyticsTimberTree: ConsentAwareLogTree

    override fun generatedComponent(): Any = component

    override fun onCreate() {
        super.onCreate()
        PlatformHelper.Initialize(this)
        component.inject(this)
        // The crash-log lines also go to the log file that a support e-mail attaches.
        crashlyticsTimberTree.logsHandler = LogsHandler[this]
        getSharedPreferences("logs", MODE_PRIVATE).edit().putBoolean("enabled", true).apply()
        Timber.plant(crashlyticsTimberTree)
        // Pushes that reach the maker SDK are shown as local notifications.
        Ivory_Java.Instance.Events.AddSystemEventListener(
            Ivory_Java.SystemEvents.NOTIFICATIONS_PushReceived,
            CalendarNotificationListener(),
        )
        // The app-bundles store (login token, subscriptions) must be open before any of it is read.
        AppBundlesData.initialize(this)
    }
}
