package app.di

import android.content.Context
// PENDING import app.ads.AdsEngine
import app.fenbetor.state.ColorMapHolder
// PENDING import app.automations.AutomationStore
// PENDING import app.bundles.BundleSupport
// PENDING import app.calendar3.AnalyticsTracker
// PENDING import app.calendar3.AutoColorHolder
// PENDING import app.calendar3.CalendarSyncer
// PENDING import app.calendar3.SubscriptionFetcher
// PENDING import app.events.RepositoryHolder2
// PENDING import app.events.SubscriptionChecker
import dagger.internal.DoubleCheck
import javax.inject.Provider
import app.modules.AppModule
import app.prefs.SharedPrefsDataProvider
// PENDING import app.reminders.ReminderSource
// PENDING import app.sources.EventSource
// PENDING import app.storage.DatabaseBuilders
// PENDING import app.tracking.TrackingClient
import app.util.AppConfigs
// PENDING import app.util.ConsentAwareLogTree
import io.torverel.weekcal.WeekCalApplication
// PENDING import io.torverel.weekcal.data.provider.database.AppDatabase

class AppComponent(
    val appModule: AppModule) : BaseAppComponent() {
    private val self = this

    /**
     * Each id must match the branch in ProviderFactory.get that builds this field's type, because
     * a mismatch fails only where the value is used.
     */
// PENDING     val useCaseProvider: Provider<CalendarSyncer> =
// PENDING         DoubleCheck.provider(ProviderFactory(this, 0))
// PENDING     val ruleProvider: Provider<SubscriptionFetcher> =
// PENDING         DoubleCheck.provider(ProviderFactory(this, 1))
// PENDING     val eventProvider: Provider<EventSource> =
// PENDING         DoubleCheck.provider(ProviderFactory(this, 2))
// PENDING     val automationProvider: Provider<AutomationStore> =
// PENDING         DoubleCheck.provider(ProviderFactory(this, 3))
// PENDING     val databaseProvider: Provider<AppDatabase> =
// PENDING         DoubleCheck.provider(ProviderFactory(this, 4))
    val clockProvider: Provider<ColorMapHolder> =
        DoubleCheck.provider(ProviderFactory(this, 5))

    override fun inject(application: WeekCalApplication) {
        // Getting the CalendarSyncer also builds ids 1, 2 and 3: SubscriptionFetcher, EventSource,
        // then AutomationStore.
// PENDING         application.crashlyticsTimberTree =
// PENDING             ConsentAwareLogTree(
// PENDING                 RepositoryHolder2(useCaseProvider.get())
// PENDING             )
    }

    override fun newWorkerFactory(): ComponentWorkerFactory {
        return ComponentWorkerFactory(self)
    }

    companion object {
        /**
         * A new provider object is built on each call; all of them read the same prefsSource
         * preferences file.
         */
        fun provideSharedPreferencesStore(
            component: AppComponent) =
            SharedPrefsDataProvider(component.appModule.context.getSharedPreferences("prefsSource", Context.MODE_PRIVATE),
                AppConfigs.provider)

// PENDING         fun provideWeekRepository(component: AppComponent): AdsEngine {
// PENDING             return AdsEngine(component.createWeekService())
// PENDING         }

// PENDING         fun provideAutomationUseCase(component: AppComponent): AnalyticsTracker {
// PENDING          return   AnalyticsTracker(component.run { TrackingClient() })

// PENDING         }

// PENDING         /**
// PENDING          * Takes no component, so each call returns a new, unshared AutoColorHolder.
// PENDING          */
// PENDING         fun provideClockUseCase(): AutoColorHolder {
// PENDING             return AutoColorHolder(BundleSupport())
// PENDING         }

    }

    /**
     * Each call builds a new SubscriptionChecker and AutoColorHolder.
     */
// PENDING     fun createWeekService() =
// PENDING         SubscriptionChecker(ruleProvider.get(), provideClockUseCase())

    // Creates the binding selected by id
    class ProviderFactory<T>(private val owner: AppComponent, private val id: Int) : Provider<T> {

        override fun get() =
                when (id) {
// PENDING                     // Id 0 depends on id 1 through provideWeekRepository and createWeekService.
// PENDING                     0 -> CalendarSyncer(ReminderSource(), provideWeekRepository(owner))
// PENDING                     1 -> SubscriptionFetcher(owner.eventProvider.get(),
// PENDING                         provideSharedPreferencesStore(owner))
// PENDING                     2 -> EventSource(
// PENDING                         owner.appModule.context,
// PENDING                         provideSharedPreferencesStore(owner),
// PENDING                         owner.automationProvider.get()
// PENDING                     )
// PENDING                     3 -> AutomationStore(provideAutomationUseCase(owner))
// PENDING                     4 -> DatabaseBuilders.create(
// PENDING                         owner.appModule.context.applicationContext,
// PENDING                         AppDatabase::class.java, "weekcal-automations-db"
// PENDING                     ).build()
                    5 -> ColorMapHolder()
                    else -> throw AssertionError(id)

                } as T
    }

}
