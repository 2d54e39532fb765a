/*
 * Builds the app's object graph by hand. Six lazily built singletons are each a
 * DoubleCheck-wrapped ProviderFactory chosen by an integer id, and companion helpers make fresh,
 * unscoped objects on every call. ProviderFactory.get resolves dependencies through the owner's
 * other providers, so getting one binding can build a chain of others, each cached after its first
 * build. inject gives the application a ConsentAwareLogTree over the CalendarSyncer, and
 * newWorkerFactory hands this component to ComponentWorkerFactory.
 */
package app.di

import android.content.Context
import app.ads.AdsEngine
import app.fenbetor.state.ColorMapHolder
import promo.MarketingPromoHelper
import app.bundles.BundleSupport
import app.calendar3.AnalyticsTracker
import app.calendar3.AutoColorHolder
import app.calendar3.CalendarSyncer
import app.calendar3.SubscriptionFetcher
import app.events.RepositoryHolder2
import app.events.FeatureRepositoryHolder
import app.events.SubscriptionChecker
import dagger.internal.DoubleCheck
import javax.inject.Provider
import app.modules.AppModule
import app.prefs.SharedPrefsDataProvider
import app.reminders.ReminderSource
import app.billing.BillingDataProvider
import app.storage.DatabaseBuilders
import app.analytics.AnalyticsSource
import app.util.AppConfigs
import app.util.ConsentAwareLogTree
import io.torverel.weekcal.WeekCalApplication
import io.torverel.weekcal.data.provider.database.AppDatabase

class AppComponent(
    val appModule: AppModule) : BaseAppComponent() {
    private val self = this

    /**
     * DoubleCheck builds the value on the first get and returns that same instance afterwards.
     * ProviderFactory reads the other providers only inside get, so these fields may be declared
     * in any order, as long as nothing calls get during construction.
     */
    val useCaseProvider: Provider<CalendarSyncer> =
        DoubleCheck.provider(ProviderFactory(this, 0))
    val ruleProvider: Provider<SubscriptionFetcher> =
        DoubleCheck.provider(ProviderFactory(this, 1))
    val eventProvider: Provider<BillingDataProvider> =
        DoubleCheck.provider(ProviderFactory(this, 2))
    val automationProvider: Provider<MarketingPromoHelper> =
        DoubleCheck.provider(ProviderFactory(this, 3))
    val databaseProvider: Provider<AppDatabase> =
        DoubleCheck.provider(ProviderFactory(this, 4))
    val clockProvider: Provider<ColorMapHolder> =
        DoubleCheck.provider(ProviderFactory(this, 5))

    override fun inject(application: WeekCalApplication) {
        // Getting the CalendarSyncer also builds ids 1, 2 and 3: SubscriptionFetcher,
        // BillingDataProvider, then MarketingPromoHelper.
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
         * Makes a new SharedPrefsDataProvider over the private prefsSource preferences file on
         * every call, so ids 1 and 2 each hold their own instance over the same file.
         */
        fun provideSharedPreferencesStore(
            component: AppComponent) =
            SharedPrefsDataProvider(component.appModule.context.getSharedPreferences("prefsSource", Context.MODE_PRIVATE),
                AppConfigs.provider)

        /**
         * Unscoped: each call builds a new AdsEngine and SubscriptionChecker, but every one of
         * them shares the cached SubscriptionFetcher.
         */
        fun provideWeekRepository(component: AppComponent): AdsEngine {
            return AdsEngine(component.createWeekService())
        }

        fun provideAutomationUseCase(component: AppComponent): AnalyticsTracker {
         return   AnalyticsTracker(component.run { AnalyticsSource() })

        }

        fun provideClockUseCase(): AutoColorHolder {
            return AutoColorHolder(BundleSupport())
        }

    }

    fun createWeekService() =
        SubscriptionChecker(ruleProvider.get(), provideClockUseCase())

    /**
     * What MainActivity's component injects into refreshPurchases: the app-wide SubscriptionFetcher,
     * which reaches the app-wide BillingManager.
     */
    fun featureRepositoryHolder() = FeatureRepositoryHolder(ruleProvider.get())

    // Creates the binding selected by id
    class ProviderFactory<T>(private val owner: AppComponent, private val id: Int) : Provider<T> {

        // The id picks the constructor, and the cast is unchecked, so each field's declared type
        // has to match what its id builds. An id outside 0 to 5 throws AssertionError.
        override fun get() =
                when (id) {
                    0 -> CalendarSyncer(ReminderSource(), provideWeekRepository(owner))
                    1 -> SubscriptionFetcher(owner.eventProvider.get(),
                        provideSharedPreferencesStore(owner))
                    2 -> BillingDataProvider(
                        owner.appModule.context,
                        provideSharedPreferencesStore(owner),
                        owner.automationProvider.get()
                    )
                    3 -> MarketingPromoHelper(provideAutomationUseCase(owner))
                    // Uses the application context, so the cached database is not tied to any
                    // single activity.
                    4 -> DatabaseBuilders.create(
                        owner.appModule.context.applicationContext,
                        AppDatabase::class.java, "weekcal-automations-db"
                    ).build()
                    5 -> ColorMapHolder()
                    else -> throw AssertionError(id)

                } as T
    }

}
