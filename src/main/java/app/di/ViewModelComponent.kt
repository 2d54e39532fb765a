package app.di

import app.util.a_2
import androidx.lifecycle.SavedStateHandle
import app.ads.AdsEngine
import app.autocolor.FenbeTorDbProvider
import app.calendar.provider.CalendarEventReader
import app.calendar3.FenbeTorRepository
import app.calendar3.CalendarRepository
import app.calendar3.EventStoreHolder
import app.calendar3.EventsRepository
import app.calendar3.RandomEventKt
import app.calendar3.ReminderSourceHolder
import app.calendar3.SubscriptionRepository
import app.calendar3.SyncSourceHolder
import app.calendar3.TemplatesRepository
import app.events.AnalyticsWrapper2
import app.events.AppDependencies
import app.events.BillingHolder
import app.events.BillingRepositoryHolder
import app.events.BillingScreenHolder
import app.events.ChannelFactory
import app.events.ClockHolder
import app.events.ClockHolder2
import app.events.ColorSetRepository
import app.events.ColorSettings
import app.events.ConfigHolder
import app.events.CreateAutoColorUseCase
import app.events.CreateEventUseCase
import app.events.CreateTemplateUseCase
import app.events.DateFormatter
import app.events.DayEventsUseCase
import app.events.DeleteEventUseCase
import app.events.DispatcherHolder
import app.events.EventQueries
import app.events.EventQueryBundle
import app.events.EventSaver
import app.events.FeatureHolder
import app.events.FeatureRepositoryHolder
import app.events.FormatterHolder
import app.events.GetEventByIdUseCase
import app.events.GetEventsForTimeRangeUseCase
import app.events.GetWeeklyEventsByDayUseCase
import app.events.GroupHolder
import app.events.LabelHolder
import app.events.LambdaRenderer
import app.events.ProfileHolder
import app.events.PurchaseHolder
import app.events.PurchaseUseCase
import app.events.RepositoryBundle
import app.events.RepositoryHolder
import app.events.SetCalendarColorUseCase
import app.events.SetCalendarFlagUseCase
import app.events.SettingsHolder
import app.events.SlotHolder
import app.events.SlotWrapper
import app.events.StoreHolder
import app.events.SubscriberProvider
import app.events.SubscriptionDependencies
import app.events.SubscriptionState
import app.events.SyncRepositoryHolder
import app.events.TemplateRepositoryFactory
import app.events.TemplateRepositoryHolder
import app.events.TemplateRepositoryProvider
import app.events.TemplateTypeRepositoryHolder
import app.events.TemplateTypeSyncUseCase
import app.events.TimeZoneMapper
import app.events.TitleResolver
import app.events.UserPreferencesHolder
import app.events.UserPreferencesProvider
import app.events.UserPrefsHolder
import app.context.ContextHolder
import app.reminder.ReminderSource
import app.templates.TemplateCreator
import bk.b_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.p0_2
import ge.o0_2
import ge.u_2
import hc.m_2
import io.torverel.weekcal.presentation.ads.AdsViewModel
import io.torverel.weekcal.presentation.calendar.CalendarViewModel
import io.torverel.weekcal.presentation.calendar.day.DayCalendarViewModel
import io.torverel.weekcal.presentation.calendar.minimonth.MiniMonthCalendarViewModel
import io.torverel.weekcal.presentation.calendar.picker.CalendarPickerViewModel
import io.torverel.weekcal.presentation.calendar.types.CalendarTypesViewModel
import io.torverel.weekcal.presentation.calendar.weekly.WeekCalendarViewModel
import io.torverel.weekcal.presentation.colors.CustomColorsViewModel
import io.torverel.weekcal.presentation.event.details.EventDetailsViewModel
import io.torverel.weekcal.presentation.event.edit.EditEventViewModel
import io.torverel.weekcal.presentation.onboarding.OnboardingViewModel
import io.torverel.weekcal.presentation.settings.SettingsViewModel
import io.torverel.weekcal.presentation.settings.fenbetor.FenbeTorViewModel
import io.torverel.weekcal.presentation.settings.fenbetor.edit.EditAutoColorViewModel
import io.torverel.weekcal.presentation.settings.templates.TemplatesViewModel
import io.torverel.weekcal.presentation.settings.templates.edit.EditTemplateViewModel
import io.torverel.weekcal.presentation.splash.SplashViewModel
import io.torverel.weekcal.presentation.subscription.SubscriptionViewModel
import app.semantics.ha_2
import app.semantics.y8_2
import template.TemplatesDbProvider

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
    override fun getViewModelProviders(): o0_2 {
        // The 18 here and the capacity on the next line match the number of entries added below.
        // Adding or removing a view model means changing both numbers.
        y8_2.i(18, "expectedSize")
        val builder = u_2.a_2<String, b_2<*>>(18)
        builder.b("io.torverel.weekcal.presentation.ads.AdsViewModel", adsViewModelProvider)
        builder.b("io.torverel.weekcal.presentation.settings.fenbetor.FenbeTorViewModel", fenbeTorViewModelProvider)
        builder.b("io.torverel.weekcal.presentation.calendar.picker.CalendarPickerViewModel", calendarPickerViewModelProvider)
        builder.b("io.torverel.weekcal.presentation.calendar.types.CalendarTypesViewModel", calendarTypesViewModelProvider)
        builder.b("io.torverel.weekcal.presentation.calendar.CalendarViewModel", calendarViewModelProvider)
        builder.b("io.torverel.weekcal.presentation.colors.CustomColorsViewModel", customColorsViewModelProvider)
        builder.b("io.torverel.weekcal.presentation.calendar.day.DayCalendarViewModel", dayCalendarViewModelProvider)
        builder.b("io.torverel.weekcal.presentation.settings.fenbetor.edit.EditAutoColorViewModel", editAutoColorViewModelProvider)
        builder.b("io.torverel.weekcal.presentation.event.edit.EditEventViewModel", editEventViewModelProvider)
        builder.b("io.torverel.weekcal.presentation.settings.templates.edit.EditTemplateViewModel", editTemplateViewModelProvider)
        builder.b("io.torverel.weekcal.presentation.event.details.EventDetailsViewModel", eventDetailsViewModelProvider)
        builder.b("io.torverel.weekcal.presentation.calendar.minimonth.MiniMonthCalendarViewModel", miniMonthCalendarViewModelProvider)
        builder.b("io.torverel.weekcal.presentation.onboarding.OnboardingViewModel", onboardingViewModelProvider)
        builder.b("io.torverel.weekcal.presentation.settings.SettingsViewModel", settingsViewModelProvider)
        builder.b("io.torverel.weekcal.presentation.splash.SplashViewModel", splashViewModelProvider)
        builder.b("io.torverel.weekcal.presentation.subscription.SubscriptionViewModel", subscriptionViewModelProvider)
        builder.b("io.torverel.weekcal.presentation.settings.templates.TemplatesViewModel", templatesViewModelProvider)
        builder.b("io.torverel.weekcal.presentation.calendar.weekly.WeekCalendarViewModel", weekCalendarViewModelProvider)
        return builder.a()
    }

    /**
     * The scope value is fixed and does not depend on any state of this component.
     */
    override fun getScope(): o0_2 = o0_2.i

    /** Builds the view model registered under [switchId] in [getViewModelProviders]. */
    class SwitchingProvider<T>(
        val component: AppComponent,
        val parent: ViewModelComponent,
        val switchId: Int,
    ) : b_2<T> {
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
            // Each wrapper gets its own FenbeTorRepository and FenbeTorDbProvider. Only the
            // autoColorDao read from databaseProvider.get() can be common to them.
            1 -> FenbeTorViewModel(
                SlotWrapper(FenbeTorRepository(FenbeTorDbProvider(parent.scope.databaseProvider.get().autoColorDao.also { m_2.f(it) }))),
                UserPreferencesHolder(FenbeTorRepository(FenbeTorDbProvider(parent.scope.databaseProvider.get().autoColorDao.also { m_2.f(it) }))),
                component.createWeekService(),
                SubscriberProvider(parent.scope.createWeekService()),
                ha_2(),
                parent.provideEventRepository(),
            ) as T

            // The view models that take savedStateHandle (ids 2, 4, 5, 7, 8, 9, 15) all receive
            // the single handle passed to this component. They do not get one each.
            2 -> CalendarPickerViewModel(
                parent.savedStateHandle,
                parent.provideEventRepository(),
                FeatureHolder(parent.provideContentResolverDataSource()),
                GroupHolder(parent.provideContentResolverDataSource()),
                SetCalendarFlagUseCase(parent.provideContentResolverDataSource()),
                provideRepositoryFactory(parent),
                SetCalendarColorUseCase(parent.provideContentResolverDataSource(), parent.provideEventRepository()),
                AppComponent.provideWeekRepository(component),
            ) as T

            3 -> CalendarTypesViewModel(
                ConfigHolder(parent.provideContentResolverDataSource()),
                SettingsHolder(parent.provideContentResolverDataSource()),
                TemplateTypeSyncUseCase(parent.provideContentResolverDataSource()),
                component.createWeekService(),
            ) as T

            // Two separate ReminderSourceHolder(ReminderSource()) instances are built here, one
            // for PurchaseHolder and one for SubscriptionDependencies. Neither sees the other's
            // state. eventProvider.get() is called five times, so sharing those objects depends on
            // that provider.
            4 -> CalendarViewModel(
                parent.savedStateHandle,
                RepositoryBundle(
                    parent.scope.useCaseProvider.get(),
                    AppComponent.provideAutomationUseCase(parent.scope),
                    parent.scope.eventProvider.get(),
                ),
                BillingHolder(parent.scope.eventProvider.get()),
                PurchaseHolder(ReminderSourceHolder(ReminderSource())),
                SubscriptionDependencies(
                    SubscriptionRepository(),
                    ReminderSourceHolder(ReminderSource()),
                    parent.scope.createWeekService(),
                ),
                SettingsHolder(parent.provideContentResolverDataSource()),
                component.createWeekService(),
                parent.provideEventRepository(),
                TemplateTypeSyncUseCase(parent.provideContentResolverDataSource()),
                component.automationProvider.get(),
                BillingRepositoryHolder(parent.scope.eventProvider.get()),
                PurchaseUseCase(
                    parent.scope.eventProvider.get(),
                    AppComponent.provideAutomationUseCase(parent.scope),
                    AppComponent.provideWeekRepository(parent.scope),
                ),
            ) as T

            5 -> CustomColorsViewModel(
                parent.savedStateHandle,
                StoreHolder(parent.provideContentResolverDataSource()),
                ColorSetRepository(RandomEventKt()),
                provideRepositoryFactory(parent),
                component.createWeekService(),
            ) as T

            6 -> DayCalendarViewModel(
                DayEventsUseCase(
                    GetEventsForTimeRangeUseCase(parent.provideCalendarDataSource(), parent.provideContentResolverDataSource()),
                    a_2.a.also { m_2.f(it) },
                ),
                FormatterHolder(a_2.a.also { m_2.f(it) }),
                provideLocalStorage(parent),
            ) as T

            // As with id 1, all three FenbeTorRepository arguments are distinct instances over
            // the autoColorDao.
            7 -> EditAutoColorViewModel(
                parent.savedStateHandle,
                SlotHolder(FenbeTorRepository(FenbeTorDbProvider(parent.scope.databaseProvider.get().autoColorDao.also { m_2.f(it) }))),
                CreateAutoColorUseCase(
                    FenbeTorRepository(FenbeTorDbProvider(parent.scope.databaseProvider.get().autoColorDao.also { m_2.f(it) })),
                    parent.provideEventRepository(),
                ),
                UserPreferencesProvider(FenbeTorRepository(FenbeTorDbProvider(parent.scope.databaseProvider.get().autoColorDao.also { m_2.f(it) }))),
                parent.provideEventRepository(),
            ) as T

            // CreateEventUseCase and EventSaver each get their own calendar data source,
            // RandomEventKt and TimeZoneMapper. GetEventByIdUseCase gets yet another calendar data
            // source. Each of these calls builds a fresh CalendarEventReader.
            8 -> EditEventViewModel(
                parent.savedStateHandle,
                DateFormatter(),
                provideLocalStorage(parent),
                FeatureHolder(parent.provideContentResolverDataSource()),
                CreateEventUseCase(parent.provideCalendarDataSource(), RandomEventKt(), TimeZoneMapper(), parent.provideEventRepository()),
                provideRepositoryFactory(parent),
                GetEventByIdUseCase(parent.provideCalendarDataSource(), parent.provideContentResolverDataSource()),
                EventSaver(parent.provideCalendarDataSource(), RandomEventKt(), TimeZoneMapper(), parent.provideEventRepository()),
                RepositoryHolder(parent.provideContentResolverDataSource()),
                TemplateTypeRepositoryHolder(parent.provideContentResolverDataSource()),
                TemplateRepositoryHolder(parent.provideTemplateDataSource()),
                ChannelFactory(),
            ) as T

            9 -> EditTemplateViewModel(
                parent.savedStateHandle,
                FeatureHolder(parent.provideContentResolverDataSource()),
                RepositoryHolder(parent.provideContentResolverDataSource()),
                TemplateRepositoryHolder(parent.provideTemplateDataSource()),
                CreateTemplateUseCase(
                    parent.provideTemplateDataSource(),
                    TimeZoneMapper(),
                    parent.provideEventRepository(),
                ),
                EventQueries(
                    parent.provideTemplateDataSource(),
                    TimeZoneMapper(),
                ),
                provideRepositoryFactory(parent),
                ChannelFactory(),
                GetEventByIdUseCase(parent.provideCalendarDataSource(), parent.provideContentResolverDataSource()),
            ) as T

            10 -> EventDetailsViewModel(
                provideLocalStorage(parent),
                parent.provideEventRepository(),
                provideRepositoryFactory(parent),
                DeleteEventUseCase(parent.provideCalendarDataSource(), parent.provideEventRepository()),
                component.createWeekService(),
            ) as T

            11 -> MiniMonthCalendarViewModel(
                EventQueryBundle(
                    GetEventsForTimeRangeUseCase(parent.provideCalendarDataSource(), parent.provideContentResolverDataSource()),
                    a_2.a.also { m_2.f(it) },
                ),
            ) as T

            12 -> OnboardingViewModel(
                SyncRepositoryHolder(
                    SyncSourceHolder(AppComponent.provideSharedPreferencesStore(parent.scope)),
                ),
            ) as T

            // AppComponent.provideClockUseCase() is called three times with no argument. Whether
            // the results are one object depends on that method.
            13 -> SettingsViewModel(
                parent.provideEventRepository(),
                component.createWeekService(),
                TitleResolver(AppComponent.provideClockUseCase()),
                AppDependencies(
                    parent.scope.appModule.context.also { m_2.f(it) },
                    parent.scope.eventProvider.get(),
                    AppComponent.provideClockUseCase(),
                    androidx.browser.customtabs.b_2(),
                    p0_2(),
                ),
                ColorSettings(AppComponent.provideClockUseCase()),
                AdsEngine(component.createWeekService()),
            ) as T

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
                FeatureRepositoryHolder(parent.scope.eventProvider.get()),
                BillingScreenHolder(parent.scope.eventProvider.get(), androidx.browser.customtabs.b_2()),
                PurchaseUseCase(
                    parent.scope.eventProvider.get(),
                    AppComponent.provideAutomationUseCase(parent.scope),
                    AppComponent.provideWeekRepository(parent.scope),
                ),
                BillingHolder(parent.scope.eventProvider.get()),
                UserPrefsHolder(ReminderSourceHolder(ReminderSource())),
            ) as T

            16 -> TemplatesViewModel(
                TemplateRepositoryProvider(parent.provideTemplateDataSource()),
                TemplateRepositoryFactory(parent.provideTemplateDataSource()),
                component.createWeekService(),
                SubscriptionState(parent.scope.createWeekService()),
                TemplateCreator(),
                parent.provideEventRepository(),
            ) as T

            17 -> WeekCalendarViewModel(
                ClockHolder2(a_2.a.also { m_2.f(it) }),
                GetWeeklyEventsByDayUseCase(
                    GetEventsForTimeRangeUseCase(parent.provideCalendarDataSource(), parent.provideContentResolverDataSource()),
                    a_2.a.also { m_2.f(it) },
                ),
                DispatcherHolder(a_2.a.also { m_2.f(it) }),
                ClockHolder(a_2.a.also { m_2.f(it) }),
                provideLocalStorage(parent),
            ) as T

            else -> throw AssertionError(switchId)
        }
    }

    companion object {
        /**
         * Returns a new LabelHolder over a new RandomEventKt on every call. Callers never share
         * one.
         */
        fun provideRepositoryFactory(instance: ViewModelComponent): LabelHolder =
            LabelHolder(RandomEventKt())

        /**
         * Builds the whole chain again on each call, from the application context through
         * EventStoreHolder to LambdaRenderer. The context comes from the app module.
         */
        fun provideLocalStorage(instance: ViewModelComponent): LambdaRenderer =
            LambdaRenderer(EventStoreHolder(ContextHolder(instance.scope.appModule.context.also { m_2.f(it) })))
    }

    /**
     * A new AnalyticsWrapper2 is created per call. Some branches call this more than once (e.g. id
     * 2 and id 7), so one view model and its use cases can hold different wrapper instances.
     */
    fun provideEventRepository(): AnalyticsWrapper2 =
        AnalyticsWrapper2(AppComponent.provideAutomationUseCase(scope))

    /**
     * Every call builds a new CalendarEventReader over the application context's ContentResolver.
     * Branches that call this several times therefore hold several independent readers and
     * repositories.
     */
    fun provideContentResolverDataSource(): CalendarRepository {
        val reader = CalendarEventReader(
            scope.appModule.context.also { m_2.f(it) }.contentResolver,
            a_2.a.also { m_2.f(it) },
        )
        return CalendarRepository(reader, AppComponent.provideSharedPreferencesStore(scope))
    }

    /**
     * Unlike provideContentResolverDataSource(), this one also needs the clock and the auto-color
     * DAO. Both are read through the app component's providers on each call.
     */
    fun provideCalendarDataSource(): EventsRepository {
        val reader = CalendarEventReader(
            scope.appModule.context.also { m_2.f(it) }.contentResolver,
            a_2.a.also { m_2.f(it) },
        )
        return EventsRepository(
            reader,
            scope.clockProvider.get(),
            AppComponent.provideSharedPreferencesStore(scope),
            FenbeTorDbProvider(scope.databaseProvider.get().autoColorDao.also { m_2.f(it) }),
        )
    }

    /**
     * Each call wraps the templateDao in a new TemplatesDbProvider and repository.
     * EditTemplateViewModel (id 9) calls this four times and gets four separate repositories.
     */
    fun provideTemplateDataSource(): TemplatesRepository =
        TemplatesRepository(
            TemplatesDbProvider(scope.databaseProvider.get().templateDao.also { m_2.f(it) }),
        )
}
