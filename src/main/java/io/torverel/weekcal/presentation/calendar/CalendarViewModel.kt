package io.torverel.weekcal.presentation.calendar

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torverel.ivorysdk.core.Ivory_Java
import app.util.startOfWeek
import app.util.toLocalDate
import app.events.AnalyticsWrapper2
import app.events.BillingHolder
import app.events.BillingRepositoryHolder
import domain.PendingSyncTask
import app.events.PurchaseHolder
import app.events.PurchaseUseCase
import app.events.RepositoryBundle
import app.events.SettingsHolder
import app.events.SubscriptionChecker
import app.events.SubscriptionDependencies
import app.events.TemplateTypeSyncUseCase
import inappcallbacks.InAppCallback
import inapphandlers.InAppHandler
import io.torverel.marketing.promo.MM_MarketingPromo
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import listeners.PromoStateListener
import app.calendar4.CalendarViewMode
import com.kizitonwose.calendar.core.firstDayOfWeekFromLocale
import promo.CustomMessageListener
import promo.MarketingPromoHelper
import promo.PromoInitCallback
import tasks.SyncerRunnable

class CalendarViewModel(
    savedStateHandle: SavedStateHandle,
    repositoryBundle: RepositoryBundle,
    private val settingsSource: BillingHolder,
    private val progressSource: PurchaseHolder,
    internal val dateHolder: SubscriptionDependencies,
    internal val calendarStore: SettingsHolder,
    internal val subscriber: SubscriptionChecker,
    internal val ivoryWrapper: AnalyticsWrapper2,
    private val templateSync: TemplateTypeSyncUseCase,
    private val marketingPromoHelper: MarketingPromoHelper,
    private val purchaseManager: BillingRepositoryHolder,
    internal val configRepo: PurchaseUseCase,
) : ViewModel(), MM_MarketingPromo.EventsListener {
    /**
     * A missing or null "fromOnboarding" entry counts as false.
     */
    val fromOnboarding = savedStateHandle.get<Boolean?>("fromOnboarding") ?: false

    internal val viewState = MutableStateFlow<CalendarLoadState>(CalendarLoadState.LoadingState)

    /**
     * Shared eagerly, so this mirrors viewState from construction on and starts with its current
     * LoadingState.
     */
    val viewStateFlow = viewState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = viewState.value
    )

    /**
     * Buffered, so sending a purchase action normally doesn't suspend unless the buffer fills.
     */
    internal val purchaseChannel = Channel<CalendarAction>(Channel.BUFFERED)

    internal var calendarType: CalendarViewMode = CalendarViewMode.WEEKLY

    /**
     * Captured once; dateForPage offsets from this fixed day for the life of the view model.
     */
    private val today: LocalDate = LocalDate.now()

    private var promoStateListener: PromoStateListener? = null
    internal var isDataReady = false
    internal var isRefreshPending = false

    /** Set by the first refresh, the startup one, which alone asks for the startup prompts. */
    private var startupPromptsAsked = false

    /**
     * Set when a double tap opens the day view, whose move to the tapped date must not count as a
     * swipe away from today (CalendarSwipedRoutine clears it again).
     */
    internal var skipNextSwipePrompt = false

    /**
     * Set once the first refresh has published a loaded state; pages select their date on load
     * only after that.
     */
    internal var hasLoaded = false

    /**
     * The pager page the screen last settled on. It outlives the screen's composition, so coming
     * back to the calendar shows the same page again.
     */
    internal var currentPage = InitialPage

    init {
        // Marketing promo and in-app message setup, run through the calendar syncer's task queue
        val promoSetupTask = PendingSyncTask(repositoryBundle) {
            val listener = PromoStateListener(this@CalendarViewModel)
            promoStateListener = listener
            marketingPromoHelper.listeners.add(listener)
            MM_MarketingPromo.registerEventsListener(this@CalendarViewModel)
            // Read before initialization to pick Subscriber or NonSubscriber for the in-app
            // message module.
            val subscribed = subscriber.isSubscribed()
            MM_MarketingPromo.initialize(PromoInitCallback(marketingPromoHelper))
            val ivory = Ivory_Java.Instance
            ivory.Events.AddSystemEventListener(
                Ivory_Java.SystemEvents.IN_APP_MESSAGES_ShowCustomMessage,
                CustomMessageListener(marketingPromoHelper)
            )
            ivory.InAppMessages.StartModuleProcess(
                if (subscribed) Ivory_Java.SubscriptionStatus.Subscriber else Ivory_Java.SubscriptionStatus.NonSubscriber,
                null,
                InAppCallback(marketingPromoHelper),
                InAppHandler(marketingPromoHelper),
                ""
            )
            viewModelScope.launch { onPromoReady() }
        }

        // Run queued tasks now if the syncer is ready, otherwise schedule a flush on its handler
        val syncer = repositoryBundle.consentRepository
        syncer.pendingTasks.add(promoSetupTask)
        // When ready, every queued task runs in insertion order and the queue is emptied
        // afterwards.
        if (syncer.isReady) {
            for (task in syncer.pendingTasks) {
                task.invoke()
            }
            syncer.pendingTasks.clear()
        } else {
            // The flag keeps a second flush runnable from being posted while one is pending.
            if (!syncer.isFlushPosted) {
                syncer.isFlushPosted = true
                syncer.handler.value.post(SyncerRunnable(syncer, 14))
            }
        }

        // The startup refresh runs at once; it no longer waits behind the collect below, which
        // never ends.
        viewModelScope.launch { refresh(false) }

        viewModelScope.launch {
            val productDetailsRepo = settingsSource.repository
            val loadingProgressRepo = progressSource.purchases.reminderSource

            // Both sources must report ready before pending prompts are checked
            combine(
                productDetailsRepo.billingDataProvider.connectionState,
                loadingProgressRepo.progressFlow
            ) { isLaunchDataReady, isProductDataReady ->
                isLaunchDataReady && isProductDataReady
            }.collectLatest { isAllDataReady ->
                if (isAllDataReady) {
                    // This collector only ever sets the flag to true; it never resets it.
                    isDataReady = true
                    // Prompts are checked here only if a refresh asked for them before both
                    // sources were ready.
                    if (isRefreshPending) {
                        viewModelScope.launch {
                            checkPrompts()
                        }
                    }
                }
            }

        }
    }

    override fun emitIvoryEvent(event: String) {
        Ivory_Java.Instance.Events.Emit(event)
    }

    /**
     * Example: with WEEKLY, page 50003 is today plus three weeks; with DAILY, page 49999 is
     * yesterday.
     */
    fun dateForPage(page: Int): LocalDate {
        val offset = page - InitialPage
        return when (calendarType) {
            CalendarViewMode.DAILY -> today.plusDays(offset.toLong())
            CalendarViewMode.WEEKLY -> today.plusWeeks(offset.toLong())
            CalendarViewMode.MONTHLY -> today.plusMonths(offset.toLong())
        }
    }

    fun updateViewState() {
        viewState.value = CalendarLoadState.LoadedState(
            calendarType, subscriber.isSubscribed(), false
        )
    }

    /**
     * Reloads the view type and the subscriber flag (RefreshContinuation). A refresh made before
     * both launch sources are ready asks for the startup prompts, which the collector in init
     * checks once they are.
     */
    internal suspend fun refresh(forceRefresh: Boolean = false) {
        val askPrompts = !startupPromptsAsked
        startupPromptsAsked = true
        RefreshContinuation(this, forceRefresh).run()
        if (askPrompts) {
            if (isDataReady) checkPrompts() else isRefreshPending = true
        }
    }

    /** The startup prompts (CheckPromptsRoutine), asked for once; the pending request is cleared. */
    internal suspend fun checkPrompts() {
        isRefreshPending = false
        CheckPromptsRoutine(this).invoke()
    }

    /** The premium gate on swiping away from today's page (CalendarSwipedRoutine). */
    internal suspend fun pageRefresh() = CalendarSwipedRoutine(this).invoke()

    /**
     * Go to date: [onUnlocked] runs where the view type is free or the user subscribes, else the
     * paywall is asked for (GoToDateUnlockRoutine).
     */
    internal suspend fun goToDateUnlockRoutine(onUnlocked: () -> Unit) = GoToDateUnlockRoutine(this, onUnlocked).invoke()

    /**
     * A view type chosen in the popup. A locked one (premium, and the user does not subscribe) asks
     * for the paywall and leaves the view type as it is; another is remembered and the calendar
     * reloads in it (calendarTypeChangeJob).
     */
    internal fun chooseCalendarType(type: CalendarViewMode) {
        viewModelScope.launch {
            if (type.isPremium && !subscriber.isSubscribed()) {
                purchaseChannel.send(CalendarAction.ShowSubscriptionScreen)
            } else {
                templateSync(type)
                calendarTypeChangeJob()
            }
        }
    }

    /** A double-tapped date: the day view at that date, or the paywall (DateDoubleTapContinuation). */
    internal suspend fun selectDate(date: LocalDate) = DateDoubleTapContinuation(this, date).invoke()

    /**
     * Maps an epoch-based start time to a page index relative to today.
     */
    fun pageIndexOf(eventStartDate: Long): Int {
        val weekStart = firstDayOfWeekFromLocale()
        val date = eventStartDate.toLocalDate(ZoneId.systemDefault())

        val diff = when (calendarType) {
            CalendarViewMode.DAILY -> {
                ChronoUnit.DAYS.between(today, date)
            }

            // Both dates are moved to the start of their week using the configured first day, so
            // any day in the same week gives the same page.
            CalendarViewMode.WEEKLY -> {
                ChronoUnit.WEEKS.between(
                    today.startOfWeek(weekStart),
                    date.startOfWeek(weekStart)
                )
            }

            // Comparing first-of-month dates counts calendar-month boundaries, so an event two
            // months earlier maps to page 49998.
            CalendarViewMode.MONTHLY -> {
                ChronoUnit.MONTHS.between(
                    LocalDate.of(today.year, today.month, 1),
                    LocalDate.of(date.year, date.month, 1)
                )
            }
        }
        // The difference is truncated to Int.
        return InitialPage + diff.toInt()
    }

    /**
     * Removes both listeners added by the promo setup task; the state listener stays null if that
     * task never ran.
     */
    override fun onCleared() {
        MM_MarketingPromo.unregisterEventsListener(this@CalendarViewModel)
        val listener = promoStateListener
        if (listener != null) {
            marketingPromoHelper.listeners.remove(listener)
        }
        super.onCleared()
    }

    override fun onPreparePurchase(productId: String) {
        // Blank product ids are ignored.
        if (productId.isBlank()) return
        viewModelScope.launch {
            purchaseManager.billingRepository.addPurchases(listOf(productId))
        }
    }

    private var lastPurchaseTime: Long = 0L

    override fun onPurchase(productId: String) {
        // Debounce: Prevent rapid duplicate calls within 1s
        val now = System.currentTimeMillis()
        // Calls within 1000 ms of the last accepted one are dropped; the first call always passes
        // because the time starts at 0.
        if (now - lastPurchaseTime < 1000) return
        lastPurchaseTime = now

        viewModelScope.launch {
            purchaseChannel.send(CalendarAction.Subscribe(productId))
        }
    }

    override fun onRestorePurchase() {}

    companion object {
        // Page index that corresponds to today
        private const val InitialPage = 50000
    }
}
