package app.di

import android.content.Context
import app.ads.AdsEngine
import app.fenbetor.state.ColorMapHolder
import app.automations.AutomationStore
import app.bundles.BundleSupport
import app.calendar3.AnalyticsTracker
import app.calendar3.AutoColorHolder
import app.calendar3.CalendarSyncer
import app.calendar3.SubscriptionFetcher
import app.events.RepositoryHolder2
import app.events.SubscriptionChecker
import app.inject.CachedProvider
import app.inject.ValueProvider
import app.modules.AppModule
import app.prefs.SharedPrefsDataProvider
import app.reminders.ReminderSource
import app.sources.EventSource
import app.storage.DatabaseBuilders
import app.tracking.TrackingClient
import app.util.AppConfigs
import app.util.ConsentAwareLogTree
import io.torverel.weekcal.WeekCalApplication
import io.torverel.weekcal.data.provider.database.AppDatabase

class AppComponent(
    val appModule: AppModule) : BaseAppComponent() {
    private val self = this

    /**
     * Each id must match the branch in ProviderFactory.get that builds this field's type, because
     * a mismatch fails only where the value is used.
     */
    private val useCaseProvider: ValueProvider<CalendarSyncer> =
        CachedProvider.of(ProviderFactory(this, 0))
    private val ruleProvider: ValueProvider<SubscriptionFetcher> =
        CachedProvider.of(ProviderFactory(this, 1))
    private val eventProvider: ValueProvider<EventSource> =
        CachedProvider.of(ProviderFactory(this, 2))
    private val automationProvider: ValueProvider<AutomationStore> =
        CachedProvider.of(ProviderFactory(this, 3))
    private val databaseProvider: ValueProvider<AppDatabase> =
        CachedProvider.of(ProviderFactory(this, 4))
    private val clockProvider: ValueProvider<ColorMapHolder> =
        CachedProvider.of(ProviderFactory(this, 5))

    override fun inject(application: WeekCalApplication) {
        // Getting the CalendarSyncer also builds ids 1, 2 and 3: SubscriptionFetcher, EventSource,
        // then AutomationStore.
        application.crashlyticsTimberTree =
            ConsentAwareLogTree(
                RepositoryHolder2(useCaseProvider.get())
            )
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

        fun provideWeekRepository(component: AppComponent): AdsEngine {
            return AdsEngine(component.createWeekService())
        }

        fun provideAutomationUseCase(component: AppComponent): AnalyticsTracker {
         return   AnalyticsTracker(component.run { TrackingClient() })

        }

        /**
         * Takes no component, so each call returns a new, unshared AutoColorHolder.
         */
        fun provideClockUseCase(): AutoColorHolder {
            return AutoColorHolder(BundleSupport())
        }

    }

    /**
     * Each call builds a new SubscriptionChecker and AutoColorHolder.
     */
    fun createWeekService() =
        SubscriptionChecker(ruleProvider.get(), provideClockUseCase())

    // Creates the binding selected by id
    class ProviderFactory<T>(private val owner: AppComponent, private val id: Int) : ValueProvider<T> {

        override fun get() =
                when (id) {
                    // Id 0 depends on id 1 through provideWeekRepository and createWeekService.
                    0 -> CalendarSyncer(ReminderSource(), provideWeekRepository(owner))
                    1 -> SubscriptionFetcher(owner.eventProvider.get(),
                        provideSharedPreferencesStore(owner))
                    2 -> EventSource(
                        owner.appModule.context,
                        provideSharedPreferencesStore(owner),
                        owner.automationProvider.get()
                    )
                    3 -> AutomationStore(provideAutomationUseCase(owner))
                    4 -> DatabaseBuilders.create(
                        owner.appModule.context.applicationContext,
                        AppDatabase::class.java, "weekcal-automations-db"
                    ).build()
                    5 -> ColorMapHolder()
                    else -> throw AssertionError(id)

                } as T
    }

}
