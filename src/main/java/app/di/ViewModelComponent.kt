package app.di

import app.util.AppConfigs
import androidx.lifecycle.SavedStateHandle
// PENDING import app.ads.AdsEngine
import app.autocolor.FenbeTorDbProvider
import app.calendar.provider.CalendarEventReader
// PENDING import app.calendar3.FenbeTorRepository
import app.calendar3.CalendarRepository
// PENDING import app.calendar3.EventStoreHolder
import app.calendar3.EventsRepository
// PENDING import app.calendar3.RandomEventKt
import app.calendar3.ReminderSourceHolder
// PENDING import app.calendar3.SubscriptionRepository
import app.calendar3.SyncSourceHolder
// PENDING import app.calendar3.TemplatesRepository
import app.events.AnalyticsWrapper2
// PENDING import app.events.AppDependencies
import app.events.BillingHolder
// PENDING import app.events.BillingRepositoryHolder
import app.events.BillingScreenHolder
// PENDING import app.events.ChannelFactory
// PENDING import app.events.ClockHolder
// PENDING import app.events.ClockHolder2
// PENDING import app.events.ColorSetRepository
// PENDING import app.events.ColorSettings
// PENDING import app.events.ConfigHolder
// PENDING import app.events.CreateAutoColorUseCase
// PENDING import app.events.CreateEventUseCase
// PENDING import app.events.CreateTemplateUseCase
// PENDING import app.events.DateFormatter
// PENDING import app.events.DayEventsUseCase
// PENDING import app.events.DeleteEventUseCase
// PENDING import app.events.DispatcherHolder
// PENDING import app.events.EventQueries
// PENDING import app.events.EventQueryBundle
// PENDING import app.events.EventSaver
// PENDING import app.events.FeatureHolder
import app.events.FeatureRepositoryHolder
// PENDING import app.events.FormatterHolder
// PENDING import app.events.GetEventByIdUseCase
// PENDING import app.events.GetEventsForTimeRangeUseCase
// PENDING import app.events.GetWeeklyEventsByDayUseCase
// PENDING import app.events.GroupHolder
// PENDING import app.events.LabelHolder
// PENDING import app.events.LambdaRenderer
import app.events.ProfileHolder
// PENDING import app.events.PurchaseHolder
import app.events.PurchaseUseCase
// PENDING import app.events.RepositoryBundle
// PENDING import app.events.RepositoryHolder
// PENDING import app.events.SetCalendarColorUseCase
// PENDING import app.events.SetCalendarFlagUseCase
// PENDING import app.events.SettingsHolder
// PENDING import app.events.SlotHolder
// PENDING import app.events.SlotWrapper
// PENDING import app.events.StoreHolder
// PENDING import app.events.SubscriberProvider
// PENDING import app.events.SubscriptionDependencies
// PENDING import app.events.SubscriptionState
import app.events.SyncRepositoryHolder
// PENDING import app.events.TemplateRepositoryFactory
// PENDING import app.events.TemplateRepositoryHolder
// PENDING import app.events.TemplateRepositoryProvider
// PENDING import app.events.TemplateTypeRepositoryHolder
// PENDING import app.events.TemplateTypeSyncUseCase
// PENDING import app.events.TimeZoneMapper
// PENDING import app.events.TitleResolver
// PENDING import app.events.UserPreferencesHolder
// PENDING import app.events.UserPreferencesProvider
import app.events.UserPrefsHolder
// PENDING import app.context.ContextHolder
import app.reminders.ReminderSource
// PENDING import app.templates.TemplateCreator
import javax.inject.Provider
// PENDING import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.p0_2
import com.google.common.collect.ImmutableMap
// PENDING import ge.u_2
import dagger.internal.Preconditions
import io.torverel.weekcal.presentation.ads.AdsViewModel
// PENDING import io.torverel.weekcal.presentation.calendar.CalendarViewModel
// PENDING import io.torverel.weekcal.presentation.calendar.day.DayCalendarViewModel
// PENDING import io.torverel.weekcal.presentation.calendar.minimonth.MiniMonthCalendarViewModel
// PENDING import io.torverel.weekcal.presentation.calendar.picker.CalendarPickerViewModel
// PENDING import io.torverel.weekcal.presentation.calendar.types.CalendarTypesViewModel
// PENDING import io.torverel.weekcal.presentation.calendar.weekly.WeekCalendarViewModel
// PENDING import io.torverel.weekcal.presentation.colors.CustomColorsViewModel
// PENDING import io.torverel.weekcal.presentation.event.details.EventDetailsViewModel
// PENDING import io.torverel.weekcal.presentation.event.edit.EditEventViewModel
import io.torverel.weekcal.presentation.onboarding.OnboardingViewModel
// PENDING import io.torverel.weekcal.presentation.settings.SettingsViewModel
// PENDING import io.torverel.weekcal.presentation.settings.fenbetor.FenbeTorViewModel
// PENDING import io.torverel.weekcal.presentation.settings.fenbetor.edit.EditAutoColorViewModel
// PENDING import io.torverel.weekcal.presentation.settings.templates.TemplatesViewModel
// PENDING import io.torverel.weekcal.presentation.settings.templates.edit.EditTemplateViewModel
import io.torverel.weekcal.presentation.splash.SplashViewModel
import io.torverel.weekcal.presentation.subscription.SubscriptionViewModel
// PENDING import app.semantics.ha_2
// PENDING import app.semantics.y8_2
// PENDING import template.TemplatesDbProvider

class ViewModelComponent(
    val scope: AppComponent,
    savedStateOwner: SavedStateOwner,
    val savedStateHandle: SavedStateHandle,
) : ComponentBase() {
    /**
     * The third argument is the branch number in SwitchingProvider.get(). Every id from 0 to 17 is
     * used exactly once. A new view model needs a new id, a matching branch in get(), and an entry
     * in getViewModelProviders(). An id with no branch only fails when get() is called, by
     * throwing AssertionError.
     */
    val adsViewModelProvider = SwitchingProvider<Any>(scope, this, 0)
    val fenbeTorViewModelProvider = SwitchingProvider<Any>(scope, this, 1)
    val calendarPickerViewModelProvider = SwitchingProvider<Any>(scope, this, 2)
    val calendarTypesViewModelProvider = SwitchingProvider<Any>(scope, this, 3)
    val calendarViewModelProvider = SwitchingProvider<Any>(scope, this, 4)
    val customColorsViewModelProvider = SwitchingProvider<Any>(scope, this, 5)
    val dayCalendarViewModelProvider = SwitchingProvider<Any>(scope, this, 6)
    val editAutoColorViewModelProvider = SwitchingProvider<Any>(scope, this, 7)
    val editEventViewModelProvider = SwitchingProvider<Any>(scope, this, 8)
    val editTemplateViewModelProvider = SwitchingProvider<Any>(scope, this, 9)
    val eventDetailsViewModelProvider = SwitchingProvider<Any>(scope, this, 10)
    val miniMonthCalendarViewModelProvider = SwitchingProvider<Any>(scope, this, 11)
    val onboardingViewModelProvider = SwitchingProvider<Any>(scope, this, 12)
    val settingsViewModelProvider = SwitchingProvider<Any>(scope, this, 13)
    val splashViewModelProvider = SwitchingProvider<Any>(scope, this, 14)
    val subscriptionViewModelProvider = SwitchingProvider<Any>(scope, this, 15)
    val templatesViewModelProvider = SwitchingProvider<Any>(scope, this, 16)
    val weekCalendarViewModelProvider = SwitchingProvider<Any>(scope, this, 17)

    /**
     * Maps each view model's fully qualified class name to its provider. The keys are plain
     * strings, so the compiler will not catch a class that is renamed or moved. The string must
     * then be changed by hand to stay equal to the new qualified name.
     */
    override fun getViewModelProviders(): ImmutableMap<String, Provider<*>> {
        // The 18 here and the capacity on the next line match the number of entries added below.
        // Adding or removing a view model means changing both numbers.
        check(18 >= 0) { "expectedSize" }
        val builder = ImmutableMap.builderWithExpectedSize<String, Provider<*>>(18)
        builder.put("io.torverel.weekcal.presentation.ads.AdsViewModel", adsViewModelProvider)
        builder.put("io.torverel.weekcal.presentation.settings.fenbetor.FenbeTorViewModel", fenbeTorViewModelProvider)
        builder.put("io.torverel.weekcal.presentation.calendar.picker.CalendarPickerViewModel", calendarPickerViewModelProvider)
        builder.put("io.torverel.weekcal.presentation.calendar.types.CalendarTypesViewModel", calendarTypesViewModelProvider)
        builder.put("io.torverel.weekcal.presentation.calendar.CalendarViewModel", calendarViewModelProvider)
        builder.put("io.torverel.weekcal.presentation.colors.CustomColorsViewModel", customColorsViewModelProvider)
        builder.put("io.torverel.weekcal.presentation.calendar.day.DayCalendarViewModel", dayCalendarViewModelProvider)
        builder.put("io.torverel.weekcal.presentation.settings.fenbetor.edit.EditAutoColorViewModel", editAutoColorViewModelProvider)
        builder.put("io.torverel.weekcal.presentation.event.edit.EditEventViewModel", editEventViewModelProvider)
        builder.put("io.torverel.weekcal.presentation.settings.templates.edit.EditTemplateViewModel", editTemplateViewModelProvider)
        builder.put("io.torverel.weekcal.presentation.event.details.EventDetailsViewModel", eventDetailsViewModelProvider)
        builder.put("io.torverel.weekcal.presentation.calendar.minimonth.MiniMonthCalendarViewModel", miniMonthCalendarViewModelProvider)
        builder.put("io.torverel.weekcal.presentation.onboarding.OnboardingViewModel", onboardingViewModelProvider)
        builder.put("io.torverel.weekcal.presentation.settings.SettingsViewModel", settingsViewModelProvider)
        builder.put("io.torverel.weekcal.presentation.splash.SplashViewModel", splashViewModelProvider)
        builder.put("io.torverel.weekcal.presentation.subscription.SubscriptionViewModel", subscriptionViewModelProvider)
        builder.put("io.torverel.weekcal.presentation.settings.templates.TemplatesViewModel", templatesViewModelProvider)
        builder.put("io.torverel.weekcal.presentation.calendar.weekly.WeekCalendarViewModel", weekCalendarViewModelProvider)
        return builder.build()
    }

    /**
     * The scope value is fixed and does not depend on any state of this component.
     */
    override fun getScope(): ImmutableMap<String, Any> = ImmutableMap.of()

    /** Builds the view model registered under [switchId] in [getViewModelProviders]. */
    class SwitchingProvider<T>(
        val component: AppComponent,
        val parent: ViewModelComponent,
        val switchId: Int,
    ) : Provider<T> {
        /**
         * T is erased at runtime, so the "as T" casts below are never checked. Every provider in
         * this class is declared with T = Any, so none of these casts can fail.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T = when (switchId) {
            // Every call to get() constructs a new view model and new wrapper objects. Only values
            // taken through a provider's get() on the app component, and the a_2.a value, can be
            // shared between calls. The component and parent.scope are the same object for every
            // provider created in this class. The two names are interchangeable here.
            0 -> AdsViewModel(AppComponent.provideWeekRepository(component)) as T
// PENDING             // Each wrapper gets its own FenbeTorRepository and FenbeTorDbProvider. Only the
// PENDING             // autoColorDao read from databaseProvider.get() can be common to them.
// PENDING             1 -> FenbeTorViewModel(
// PENDING                 SlotWrapper(FenbeTorRepository(FenbeTorDbProvider(parent.scope.databaseProvider.get().autoColorDao.also { m_2.f(it) }))),
// PENDING                 UserPreferencesHolder(FenbeTorRepository(FenbeTorDbProvider(parent.scope.databaseProvider.get().autoColorDao.also { m_2.f(it) }))),
// PENDING                 component.createWeekService(),
// PENDING                 SubscriberProvider(parent.scope.createWeekService()),
// PENDING                 ha_2(),
// PENDING                 parent.provideEventRepository(),
// PENDING             ) as T

            // The view models that take savedStateHandle (ids 2, 4, 5, 7, 8, 9, 15) all receive
            // the single handle passed to this component. They do not get one each.
// PENDING             2 -> CalendarPickerViewModel(
// PENDING                 parent.savedStateHandle,
// PENDING                 parent.provideEventRepository(),
// PENDING                 FeatureHolder(parent.provideContentResolverDataSource()),
// PENDING                 GroupHolder(parent.provideContentResolverDataSource()),
// PENDING                 SetCalendarFlagUseCase(parent.provideContentResolverDataSource()),
// PENDING                 provideRepositoryFactory(parent),
// PENDING                 SetCalendarColorUseCase(parent.provideContentResolverDataSource(), parent.provideEventRepository()),
// PENDING                 AppComponent.provideWeekRepository(component),
// PENDING             ) as T

// PENDING             3 -> CalendarTypesViewModel(
// PENDING                 ConfigHolder(parent.provideContentResolverDataSource()),
// PENDING                 SettingsHolder(parent.provideContentResolverDataSource()),
// PENDING                 TemplateTypeSyncUseCase(parent.provideContentResolverDataSource()),
// PENDING                 component.createWeekService(),
// PENDING             ) as T

            // Two separate ReminderSourceHolder(ReminderSource()) instances are built here, one
            // for PurchaseHolder and one for SubscriptionDependencies. Neither sees the other's
            // state. eventProvider.get() is called five times, so sharing those objects depends on
            // that provider.
// PENDING             4 -> CalendarViewModel(
// PENDING                 parent.savedStateHandle,
// PENDING                 RepositoryBundle(
// PENDING                     parent.scope.useCaseProvider.get(),
// PENDING                     AppComponent.provideAutomationUseCase(parent.scope),
// PENDING                     parent.scope.eventProvider.get(),
// PENDING                 ),
// PENDING                 BillingHolder(parent.scope.eventProvider.get()),
// PENDING                 PurchaseHolder(ReminderSourceHolder(ReminderSource())),
// PENDING                 SubscriptionDependencies(
// PENDING                     SubscriptionRepository(),
// PENDING                     ReminderSourceHolder(ReminderSource()),
// PENDING                     parent.scope.createWeekService(),
// PENDING                 ),
// PENDING                 SettingsHolder(parent.provideContentResolverDataSource()),
// PENDING                 component.createWeekService(),
// PENDING                 parent.provideEventRepository(),
// PENDING                 TemplateTypeSyncUseCase(parent.provideContentResolverDataSource()),
// PENDING                 component.automationProvider.get(),
// PENDING                 BillingRepositoryHolder(parent.scope.eventProvider.get()),
// PENDING                 PurchaseUseCase(
// PENDING                     parent.scope.eventProvider.get(),
// PENDING                     AppComponent.provideAutomationUseCase(parent.scope),
// PENDING                     AppComponent.provideWeekRepository(parent.scope),
// PENDING                 ),
// PENDING             ) as T

// PENDING             5 -> CustomColorsViewModel(
// PENDING                 parent.savedStateHandle,
// PENDING                 StoreHolder(parent.provideContentResolverDataSource()),
// PENDING                 ColorSetRepository(RandomEventKt()),
// PENDING                 provideRepositoryFactory(parent),
// PENDING                 component.createWeekService(),
// PENDING             ) as T

// PENDING             6 -> DayCalendarViewModel(
// PENDING                 DayEventsUseCase(
// PENDING                     GetEventsForTimeRangeUseCase(parent.provideCalendarDataSource(), parent.provideContentResolverDataSource()),
// PENDING                     a_2.a.also { m_2.f(it) },
// PENDING                 ),
// PENDING                 FormatterHolder(a_2.a.also { m_2.f(it) }),
// PENDING                 provideLocalStorage(parent),
// PENDING             ) as T

            // As with id 1, all three FenbeTorRepository arguments are distinct instances over
            // the autoColorDao.
// PENDING             7 -> EditAutoColorViewModel(
// PENDING                 parent.savedStateHandle,
// PENDING                 SlotHolder(FenbeTorRepository(FenbeTorDbProvider(parent.scope.databaseProvider.get().autoColorDao.also { m_2.f(it) }))),
// PENDING                 CreateAutoColorUseCase(
// PENDING                     FenbeTorRepository(FenbeTorDbProvider(parent.scope.databaseProvider.get().autoColorDao.also { m_2.f(it) })),
// PENDING                     parent.provideEventRepository(),
// PENDING                 ),
// PENDING                 UserPreferencesProvider(FenbeTorRepository(FenbeTorDbProvider(parent.scope.databaseProvider.get().autoColorDao.also { m_2.f(it) }))),
// PENDING                 parent.provideEventRepository(),
// PENDING             ) as T

            // CreateEventUseCase and EventSaver each get their own calendar data source,
            // RandomEventKt and TimeZoneMapper. GetEventByIdUseCase gets yet another calendar data
            // source. Each of these calls builds a fresh CalendarEventReader.
// PENDING             8 -> EditEventViewModel(
// PENDING                 parent.savedStateHandle,
// PENDING                 DateFormatter(),
// PENDING                 provideLocalStorage(parent),
// PENDING                 FeatureHolder(parent.provideContentResolverDataSource()),
// PENDING                 CreateEventUseCase(parent.provideCalendarDataSource(), RandomEventKt(), TimeZoneMapper(), parent.provideEventRepository()),
// PENDING                 provideRepositoryFactory(parent),
// PENDING                 GetEventByIdUseCase(parent.provideCalendarDataSource(), parent.provideContentResolverDataSource()),
// PENDING                 EventSaver(parent.provideCalendarDataSource(), RandomEventKt(), TimeZoneMapper(), parent.provideEventRepository()),
// PENDING                 RepositoryHolder(parent.provideContentResolverDataSource()),
// PENDING                 TemplateTypeRepositoryHolder(parent.provideContentResolverDataSource()),
// PENDING                 TemplateRepositoryHolder(parent.provideTemplateDataSource()),
// PENDING                 ChannelFactory(),
// PENDING             ) as T

// PENDING             9 -> EditTemplateViewModel(
// PENDING                 parent.savedStateHandle,
// PENDING                 FeatureHolder(parent.provideContentResolverDataSource()),
// PENDING                 RepositoryHolder(parent.provideContentResolverDataSource()),
// PENDING                 TemplateRepositoryHolder(parent.provideTemplateDataSource()),
// PENDING                 CreateTemplateUseCase(
// PENDING                     parent.provideTemplateDataSource(),
// PENDING                     TimeZoneMapper(),
// PENDING                     parent.provideEventRepository(),
// PENDING                 ),
// PENDING                 EventQueries(
// PENDING                     parent.provideTemplateDataSource(),
// PENDING                     TimeZoneMapper(),
// PENDING                 ),
// PENDING                 provideRepositoryFactory(parent),
// PENDING                 ChannelFactory(),
// PENDING                 GetEventByIdUseCase(parent.provideCalendarDataSource(), parent.provideContentResolverDataSource()),
// PENDING             ) as T

// PENDING             10 -> EventDetailsViewModel(
// PENDING                 provideLocalStorage(parent),
// PENDING                 parent.provideEventRepository(),
// PENDING                 provideRepositoryFactory(parent),
// PENDING                 DeleteEventUseCase(parent.provideCalendarDataSource(), parent.provideEventRepository()),
// PENDING                 component.createWeekService(),
// PENDING             ) as T

// PENDING             11 -> MiniMonthCalendarViewModel(
// PENDING                 EventQueryBundle(
// PENDING                     GetEventsForTimeRangeUseCase(parent.provideCalendarDataSource(), parent.provideContentResolverDataSource()),
// PENDING                     a_2.a.also { m_2.f(it) },
// PENDING                 ),
// PENDING             ) as T

            12 -> OnboardingViewModel(
                SyncRepositoryHolder(
                    SyncSourceHolder(AppComponent.provideSharedPreferencesStore(parent.scope)),
                ),
            ) as T

            // AppComponent.provideClockUseCase() is called three times with no argument. Whether
            // the results are one object depends on that method.
// PENDING             13 -> SettingsViewModel(
// PENDING                 parent.provideEventRepository(),
// PENDING                 component.createWeekService(),
// PENDING                 TitleResolver(AppComponent.provideClockUseCase()),
// PENDING                 AppDependencies(
// PENDING                     parent.scope.appModule.context.also { m_2.f(it) },
// PENDING                     parent.scope.eventProvider.get(),
// PENDING                     AppComponent.provideClockUseCase(),
// PENDING                     androidx.browser.customtabs.b_2(),
// PENDING                     p0_2(),
// PENDING                 ),
// PENDING                 ColorSettings(AppComponent.provideClockUseCase()),
// PENDING                 AdsEngine(component.createWeekService()),
// PENDING             ) as T

            // Uses the same SyncSourceHolder construction over the shared-preferences store as
            // OnboardingViewModel (id 12). The two view models still get separate holder
            // instances.
            14 -> SplashViewModel(
                ProfileHolder(
                    SyncSourceHolder(AppComponent.provideSharedPreferencesStore(parent.scope)),
                ),
            ) as T

            15 -> SubscriptionViewModel(
                parent.savedStateHandle,
                FeatureRepositoryHolder(parent.scope.ruleProvider.get()),
                BillingScreenHolder(parent.scope.ruleProvider.get(), androidx.browser.customtabs.CustomTabsIntent.Builder()),
                PurchaseUseCase(
                    parent.scope.ruleProvider.get(),
                    AppComponent.provideAutomationUseCase(parent.scope),
                    AppComponent.provideWeekRepository(parent.scope),
                ),
                BillingHolder(parent.scope.ruleProvider.get()),
                UserPrefsHolder(ReminderSourceHolder(ReminderSource())),
            ) as T

// PENDING             16 -> TemplatesViewModel(
// PENDING                 TemplateRepositoryProvider(parent.provideTemplateDataSource()),
// PENDING                 TemplateRepositoryFactory(parent.provideTemplateDataSource()),
// PENDING                 component.createWeekService(),
// PENDING                 SubscriptionState(parent.scope.createWeekService()),
// PENDING                 TemplateCreator(),
// PENDING                 parent.provideEventRepository(),
// PENDING             ) as T

// PENDING             17 -> WeekCalendarViewModel(
// PENDING                 ClockHolder2(a_2.a.also { m_2.f(it) }),
// PENDING                 GetWeeklyEventsByDayUseCase(
// PENDING                     GetEventsForTimeRangeUseCase(parent.provideCalendarDataSource(), parent.provideContentResolverDataSource()),
// PENDING                     a_2.a.also { m_2.f(it) },
// PENDING                 ),
// PENDING                 DispatcherHolder(a_2.a.also { m_2.f(it) }),
// PENDING                 ClockHolder(a_2.a.also { m_2.f(it) }),
// PENDING                 provideLocalStorage(parent),
// PENDING             ) as T

            else -> throw AssertionError(switchId)
        }
    }

// PENDING     companion object {
// PENDING         /**
// PENDING          * Returns a new LabelHolder over a new RandomEventKt on every call. Callers never share
// PENDING          * one.
// PENDING          */
// PENDING         fun provideRepositoryFactory(instance: ViewModelComponent): LabelHolder =
// PENDING             LabelHolder(RandomEventKt())

// PENDING         /**
// PENDING          * Builds the whole chain again on each call, from the application context through
// PENDING          * EventStoreHolder to LambdaRenderer. The context comes from the app module.
// PENDING          */
// PENDING         fun provideLocalStorage(instance: ViewModelComponent): LambdaRenderer =
// PENDING             LambdaRenderer(EventStoreHolder(ContextHolder(instance.scope.appModule.context.also { m_2.f(it) })))
// PENDING     }

    /**
     * A new AnalyticsWrapper2 is created per call. Some branches call this more than once (e.g. id
     * 2 and id 7), so one view model and its use cases can hold different wrapper instances.
     */
    fun provideEventRepository(): AnalyticsWrapper2 =
        AnalyticsWrapper2(AppComponent.provideAutomationUseCase(scope))

// PENDING     /**
// PENDING      * Every call builds a new CalendarEventReader over the application context's ContentResolver.
// PENDING      * Branches that call this several times therefore hold several independent readers and
// PENDING      * repositories.
// PENDING      */
    fun provideContentResolverDataSource(): CalendarRepository {
        val reader = CalendarEventReader(
            scope.appModule.context.also { Preconditions.checkNotNullFromProvides(it) }.contentResolver,
            AppConfigs.provider.also { Preconditions.checkNotNullFromProvides(it) },
        )
        return CalendarRepository(reader, AppComponent.provideSharedPreferencesStore(scope))
    }

    /**
     * Unlike provideContentResolverDataSource(), this one also needs the clock and the auto-color
     * DAO. Both are read through the app component's providers on each call.
     */
    fun provideCalendarDataSource(): EventsRepository {
        val reader = CalendarEventReader(
            scope.appModule.context.also { Preconditions.checkNotNullFromProvides(it) }.contentResolver,
            AppConfigs.provider.also { Preconditions.checkNotNullFromProvides(it) },
        )
        return EventsRepository(
            reader,
            scope.clockProvider.get(),
            AppComponent.provideSharedPreferencesStore(scope),
            FenbeTorDbProvider(scope.databaseProvider.get().autoColorDao.also { Preconditions.checkNotNullFromProvides(it) }),
        )
    }

// PENDING     /**
// PENDING      * Each call wraps the templateDao in a new TemplatesDbProvider and repository.
// PENDING      * EditTemplateViewModel (id 9) calls this four times and gets four separate repositories.
// PENDING      */
// PENDING     fun provideTemplateDataSource(): TemplatesRepository =
// PENDING         TemplatesRepository(
// PENDING             TemplatesDbProvider(scope.databaseProvider.get().templateDao.also { m_2.f(it) }),
// PENDING         )
}
