/*
 * Builds the app's screen view models on demand and exposes them through a map keyed by each view
 * model's fully qualified class name. Each map value is a SwitchingProvider that holds an integer
 * id. Its get() switches on that id and constructs the matching view model together with its
 * collaborators. Long-lived objects come from the AppComponent kept in scope. Repositories, data
 * sources and use cases are built fresh through the helper functions at the end of the class.
 * Nothing is cached in this class, so every get() call yields a new view model and a new set of
 * helper objects.
 */
package app.di

import app.util.AppConfigs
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
import limits.TemplateLimits
import app.events.TimeFormatProvider
import app.reminders.ReminderSource
import limits.TemplateLimits as TemplateCreator
import javax.inject.Provider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.DefaultAdRenderer
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableMap.builderWithExpectedSize
import dagger.internal.Preconditions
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
import limits.AutoColorLimits
import kotlin.check
import template.TemplatesDbProvider

/**
 * scope is the application-level component that SwitchingProvider reads through parent.
 * savedStateHandle is passed unchanged to the seven view models with ids 2, 4, 5, 7, 8, 9 and 15,
 * so all of them share this one handle.
 */
class ViewModelComponent(
    val scope: AppComponent,
    savedStateOwner: SavedStateOwner,
    val savedStateHandle: SavedStateHandle,
) : ComponentBase() {
    /**
     * All eighteen providers receive the same scope and this component and differ only in the id.
     * Each id must have a branch in SwitchingProvider.get, or that provider's get() throws
     * AssertionError. Because scope is passed here, component and parent.scope inside get() are
     * the same AppComponent.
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
    /**
     * Ids run without gaps from 0 to 17, and each is used once. A new view model needs the next
     * id, a new branch in get, a new map entry and a larger expected size.
     */
    val weekCalendarViewModelProvider = SwitchingProvider<Any>(scope, this, 17)

    /**
     * Nothing is invoked while this map is built, so calling it constructs no view model. A caller
     * looks up a provider by the class name and calls get() only when an instance is needed.
     * ImmutableMap's build() rejects duplicate keys, so two entries with the same name would fail
     * here rather than one silently replacing the other.
     */
    override fun getViewModelProviders(): ImmutableMap<String, Provider<*>> {
        check(18 >= 0) { "expectedSize" }
        // The value 18 matches the eighteen put calls below. It only sizes the builder up front,
        // so adding an entry without raising it would still work, with a resize.
        val builder = ImmutableMap.builderWithExpectedSize<String, Provider<*>>(18)
        // The puts follow ids 0 to 17 in order, and the built map keeps that insertion order. Each
        // key must equal the view model's qualified class name exactly, or the lookup will not
        // find its provider.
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
     * This component offers no entries here; ImmutableMap.of() yields an empty immutable map.
     */
    override fun getScope(): ImmutableMap<String, Any> = ImmutableMap.of()

    /** Builds the view model registered under [switchId] in [getViewModelProviders]. */
    class SwitchingProvider<T>(
        val component: AppComponent,
        val parent: ViewModelComponent,
        val switchId: Int,
    ) : Provider<T> {
        // Each call runs the constructors again and so returns a distinct instance. The cast to T
        // is unchecked; the fields above use T = Any, for which every branch's result fits.
        // Collaborators that appear in several arguments are built once per argument, not once per
        // call.
        @Suppress("UNCHECKED_CAST")
        override fun get(): T = when (switchId) {
            // The ads view model needs only the week repository, which AppComponent's static
            // function returns for this component.
            0 -> AdsViewModel(AppComponent.provideWeekRepository(component)) as T
            // Each wrapper gets its own FenbeTorRepository and FenbeTorDbProvider. Only the
            // autoColorDao read from databaseProvider.get() can be common to them.
            1 -> FenbeTorViewModel(
                SlotWrapper(FenbeTorRepository(FenbeTorDbProvider(parent.scope.databaseProvider.get().autoColorDao.also { Preconditions.checkNotNullFromProvides(it) }))),
                UserPreferencesHolder(FenbeTorRepository(FenbeTorDbProvider(parent.scope.databaseProvider.get().autoColorDao.also { Preconditions.checkNotNullFromProvides(it) }))),
                component.createWeekService(),
                SubscriberProvider(parent.scope.createWeekService()),
                AutoColorLimits(),
                parent.provideEventRepository(),
            ) as T

            // provideContentResolverDataSource is called four times here. FeatureHolder,
            // GroupHolder, SetCalendarFlagUseCase and SetCalendarColorUseCase therefore each hold
            // their own CalendarRepository and CalendarEventReader. provideEventRepository is
            // called twice, giving the view model and SetCalendarColorUseCase separate
            // AnalyticsWrapper2 objects.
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

            // ConfigHolder, SettingsHolder and TemplateTypeSyncUseCase each get a separate
            // CalendarRepository built by their own call. The week service comes from
            // createWeekService on the app component.
            3 -> CalendarTypesViewModel(
                ConfigHolder(parent.provideContentResolverDataSource()),
                SettingsHolder(parent.provideContentResolverDataSource()),
                TemplateTypeSyncUseCase(parent.provideContentResolverDataSource()),
                component.createWeekService(),
            ) as T

            // Two separate ReminderSourceHolder(ReminderSource()) instances are built here, one
            // for PurchaseHolder and one for SubscriptionDependencies. Neither sees the other's
            // state. The SubscriptionFetcher the holders declare comes from ruleProvider, whose
            // DoubleCheck hands every call the one app-wide instance.
            4 -> CalendarViewModel(
                parent.savedStateHandle,
                RepositoryBundle(
                    parent.scope.useCaseProvider.get(),
                    AppComponent.provideAutomationUseCase(parent.scope),
                    parent.scope.ruleProvider.get(),
                ),
                BillingHolder(parent.scope.ruleProvider.get()),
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
                BillingRepositoryHolder(parent.scope.ruleProvider.get()),
                PurchaseUseCase(
                    parent.scope.eventProvider.get(),
                    AppComponent.provideAutomationUseCase(parent.scope),
                    AppComponent.provideWeekRepository(parent.scope),
                ),
            ) as T

            // ColorSetRepository and the LabelHolder from provideRepositoryFactory each wrap their
            // own RandomEventKt, so the two do not share one.
            5 -> CustomColorsViewModel(
                parent.savedStateHandle,
                StoreHolder(parent.provideContentResolverDataSource()),
                ColorSetRepository(RandomEventKt()),
                provideRepositoryFactory(parent),
                component.createWeekService(),
            ) as T

            // GetEventsForTimeRangeUseCase reads through both an EventsRepository and a
            // CalendarRepository, each built fresh. AppConfigs.provider is checked for null at
            // each of its two uses; a null makes checkNotNullFromProvides throw before the view
            // model exists. provideLocalStorage rebuilds its context chain for this view model
            // alone.
            6 -> DayCalendarViewModel(
                DayEventsUseCase(
                    GetEventsForTimeRangeUseCase(parent.provideCalendarDataSource(), parent.provideContentResolverDataSource()),
                    AppConfigs.provider.also { Preconditions.checkNotNullFromProvides(it) },
                ),
                FormatterHolder(AppConfigs.provider.also { Preconditions.checkNotNullFromProvides(it) }),
                provideLocalStorage(parent),
            ) as T

            // As with id 1, all three FenbeTorRepository arguments are distinct instances over
            // the autoColorDao.
            7 -> EditAutoColorViewModel(
                parent.savedStateHandle,
                SlotHolder(FenbeTorRepository(FenbeTorDbProvider(parent.scope.databaseProvider.get().autoColorDao.also { Preconditions.checkNotNullFromProvides(it) }))),
                CreateAutoColorUseCase(
                    FenbeTorRepository(FenbeTorDbProvider(parent.scope.databaseProvider.get().autoColorDao.also { Preconditions.checkNotNullFromProvides(it) })),
                    parent.provideEventRepository(),
                ),
                UserPreferencesProvider(FenbeTorRepository(FenbeTorDbProvider(parent.scope.databaseProvider.get().autoColorDao.also { Preconditions.checkNotNullFromProvides(it) }))),
                parent.provideEventRepository(),
            ) as T

            // CreateEventUseCase and EventSaver take the same kinds of argument in the same order,
            // but each argument comes from its own call. They hold distinct EventsRepository,
            // RandomEventKt, TimeZoneMapper and AnalyticsWrapper2 objects.
            // provideCalendarDataSource runs three times here, so the database and clock providers
            // are read three times.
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

            // provideTemplateDataSource runs three times, for TemplateRepositoryHolder,
            // CreateTemplateUseCase and EventQueries. Each gets its own TemplatesRepository over
            // the templateDao. GetEventByIdUseCase is built the same way as in id 8 and needs both
            // the calendar and content-resolver data sources.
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

            // DeleteEventUseCase gets its own EventsRepository and its own AnalyticsWrapper2,
            // separate from the AnalyticsWrapper2 passed directly as the second argument.
            10 -> EventDetailsViewModel(
                provideLocalStorage(parent),
                parent.provideEventRepository(),
                provideRepositoryFactory(parent),
                DeleteEventUseCase(parent.provideCalendarDataSource(), parent.provideEventRepository()),
                component.createWeekService(),
            ) as T

            // This view model gets only the time-range query bundle: no saved state, no local
            // storage and no event repository.
            11 -> MiniMonthCalendarViewModel(
                EventQueryBundle(
                    GetEventsForTimeRangeUseCase(parent.provideCalendarDataSource(), parent.provideContentResolverDataSource()),
                    AppConfigs.provider.also { Preconditions.checkNotNullFromProvides(it) },
                ),
            ) as T

            // Ids 12 and 14 build the same inner chain: a new SyncSourceHolder over the
            // shared-preferences store from AppComponent. They differ only in the outer wrapper,
            // SyncRepositoryHolder here and ProfileHolder for the splash screen.
            12 -> OnboardingViewModel(
                SyncRepositoryHolder(
                    SyncSourceHolder(AppComponent.provideSharedPreferencesStore(parent.scope)),
                ),
            ) as T

            // provideClockUseCase takes no argument and is called three times, feeding
            // TitleResolver, AppDependencies and ColorSettings. A new CustomTabsIntent.Builder and
            // a new DefaultAdRenderer are made on every build. The app context is checked for null
            // before AppDependencies is constructed.
            13 -> SettingsViewModel(
                parent.provideEventRepository(),
                component.createWeekService(),
                TitleResolver(AppComponent.provideClockUseCase()),
                AppDependencies(
                    parent.scope.appModule.context.also { Preconditions.checkNotNullFromProvides(it) },
                    parent.scope.eventProvider.get(),
                    AppComponent.provideClockUseCase(),
                    androidx.browser.customtabs.CustomTabsIntent.Builder(),
                    DefaultAdRenderer(),
                ),
                ColorSettings(AppComponent.provideClockUseCase()),
                AdsEngine(component.createWeekService()),
            ) as T

            // This wraps the same SyncSourceHolder chain as id 12, in a ProfileHolder. Each call
            // reads the shared-preferences store through AppComponent again.
            14 -> SplashViewModel(
                ProfileHolder(
                    SyncSourceHolder(AppComponent.provideSharedPreferencesStore(parent.scope)),
                ),
            ) as T

            // ruleProvider.get() is read four times, once each for FeatureRepositoryHolder,
            // BillingScreenHolder, PurchaseUseCase and BillingHolder. As in id 4, UserPrefsHolder
            // gets a new ReminderSourceHolder over a new ReminderSource, so its state is not
            // shared with any other view model.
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

            // TemplateRepositoryProvider and TemplateRepositoryFactory each receive their own
            // TemplatesRepository. createWeekService is called twice on the same AppComponent,
            // once through component and once through parent.scope, for the view model and for
            // SubscriptionState.
            16 -> TemplatesViewModel(
                TemplateRepositoryProvider(parent.provideTemplateDataSource()),
                TemplateRepositoryFactory(parent.provideTemplateDataSource()),
                component.createWeekService(),
                SubscriptionState(parent.scope.createWeekService()),
                TemplateLimits(),
                parent.provideEventRepository(),
            ) as T

            // AppConfigs.provider feeds four collaborators: ClockHolder2, the weekly use case,
            // DispatcherHolder and ClockHolder. It is checked for null at each use. The weekly use
            // case wraps the same time-range query that ids 6 and 11 use.
            17 -> WeekCalendarViewModel(
                ClockHolder2(AppConfigs.provider.also { Preconditions.checkNotNullFromProvides(it) }),
                GetWeeklyEventsByDayUseCase(
                    GetEventsForTimeRangeUseCase(parent.provideCalendarDataSource(), parent.provideContentResolverDataSource()),
                    AppConfigs.provider.also { Preconditions.checkNotNullFromProvides(it) },
                ),
                DispatcherHolder(AppConfigs.provider.also { Preconditions.checkNotNullFromProvides(it) }),
                ClockHolder(AppConfigs.provider.also { Preconditions.checkNotNullFromProvides(it) }),
                provideLocalStorage(parent),
            ) as T

            else -> throw AssertionError(switchId)
        }
    }

    /**
     * These helpers take the component as an explicit argument so SwitchingProvider can call them
     * through the companion.
     */
    companion object {
        /**
         * Each call returns a new LabelHolder over a new RandomEventKt. Two view models, or two
         * arguments, never receive the same LabelHolder from it.
         */
        fun provideRepositoryFactory(instance: ViewModelComponent): LabelHolder =
            LabelHolder(RandomEventKt())

        /**
         * Builds the whole chain again on each call, from the application context through
         * EventStoreHolder to TimeFormatProvider. The context comes from the app module.
         */
        fun provideLocalStorage(instance: ViewModelComponent): TimeFormatProvider =
            TimeFormatProvider(EventStoreHolder(ContextHolder(instance.scope.appModule.context.also { Preconditions.checkNotNullFromProvides(it) })))
    }

    /**
     * Returns a new AnalyticsWrapper2 on every call, wrapping the automation use case that
     * AppComponent provides for scope. Ids 1, 2, 4, 7, 8, 9, 10 and 16 call it, often more than
     * once per view model.
     */
    fun provideEventRepository(): AnalyticsWrapper2 =
        AnalyticsWrapper2(AppComponent.provideAutomationUseCase(scope))

    /**
     * Builds a CalendarRepository that reads calendar data through the application context's
     * ContentResolver. The repository also gets the shared-preferences store.
     */
    fun provideContentResolverDataSource(): CalendarRepository {
        // The context and AppConfigs.provider are both checked before the reader is constructed. A
        // null in either throws, so no repository is returned.
        val reader = CalendarEventReader(
            scope.appModule.context.also { Preconditions.checkNotNullFromProvides(it) }.contentResolver,
            AppConfigs.provider.also { Preconditions.checkNotNullFromProvides(it) },
        )
        // The shared-preferences store is fetched from AppComponent on each call. Every
        // CalendarRepository is new, but all of them read that store.
        return CalendarRepository(reader, AppComponent.provideSharedPreferencesStore(scope))
    }

    /**
     * Builds an EventsRepository on top of the same kind of ContentResolver reader. It also needs
     * the clock and the autoColorDao, so each call reads clockProvider and databaseProvider.
     */
    fun provideCalendarDataSource(): EventsRepository {
        // This reader is built the same way as in provideContentResolverDataSource but separately.
        // An EventsRepository and a CalendarRepository never share a reader.
        val reader = CalendarEventReader(
            scope.appModule.context.also { Preconditions.checkNotNullFromProvides(it) }.contentResolver,
            AppConfigs.provider.also { Preconditions.checkNotNullFromProvides(it) },
        )
        // The argument order is reader, clock, preferences store, then a FenbeTorDbProvider over
        // the autoColorDao. The FenbeTorDbProvider is new for each repository, the same way ids 1
        // and 7 wrap that DAO.
        return EventsRepository(
            reader,
            scope.clockProvider.get(),
            AppComponent.provideSharedPreferencesStore(scope),
            FenbeTorDbProvider(scope.databaseProvider.get().autoColorDao.also { Preconditions.checkNotNullFromProvides(it) }),
        )
    }

    /**
     * Each call wraps the templateDao from the database provider in a new TemplatesDbProvider and
     * TemplatesRepository. The DAO is checked for null first and throws if the database returns
     * none.
     */
    fun provideTemplateDataSource(): TemplatesRepository =
        TemplatesRepository(
            TemplatesDbProvider(scope.databaseProvider.get().templateDao.also { Preconditions.checkNotNullFromProvides(it) }),
        )
}
