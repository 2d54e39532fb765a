/*
 * Builds the main calendar screen: a top bar, a horizontally swiped pager of calendar pages, a
 * bottom row of tabs with a banner ad, and overlays for event details, view-type choice and date
 * picking. The screen reads its state from CalendarViewModel and handles one-shot actions from its
 * purchase channel. Those actions navigate, scroll the pager, request notification permission,
 * start purchases or reload the banner. The pager page index is the shared coordinate: the view
 * model maps pages to dates and dates to pages, the title is formatted from the current page, and
 * the page is stored back in the view model so it can be restored. CalendarTypeSelector draws the
 * bottom tab row and sends each tap back to the screen.
 */
package io.torverel.weekcal.presentation.calendar

import android.Manifest
import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import ads.BannerAdView
import bottombar.BottomTapItem
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import components.CalendarTopAppBar
import tabs.CalendarTab
import app.calendar4.CalendarEvent
import app.calendar4.CalendarViewMode
import app.datepicker.DateSelectionDialog
import io.torverel.weekcal.R
import io.torverel.weekcal.presentation.ads.AdsViewModel
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.navigation.Route
import theme.SurfaceColor
import theme.TextPrimary
import theme.TopBarColor
import app.util.toEpochMillis
import app.util.findActivity
import java.time.format.DateTimeFormatter

/**
 * Hosts the whole calendar screen; the view models come from Hilt unless passed in, while the
 * navigation controller must always be supplied.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class, ExperimentalPermissionsApi::class)
@Composable
fun CalendarScreen(
    viewModel: CalendarViewModel = hiltViewModel(),
    adsViewModel: AdsViewModel = hiltViewModel(),
    navController: NavHostController,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val uiStateValue = viewModel.viewState.collectAsStateWithLifecycle()
    val uiState by uiStateValue
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Four overlay flags, each held as a remembered MutableState so child composables can change
    // them: showSheet and selectedSheet drive the event sheet, sheetVisible the view-type popup,
    // and filterVisible the date dialog.
    val showSheetState = remember { mutableStateOf(false) }
    var showSheet by showSheetState
    val selectedSheetState = remember { mutableStateOf<CalendarEvent?>(null) }
    var selectedSheet by selectedSheetState
    val sheetVisibleState = remember { mutableStateOf(false) }
    var sheetVisible by sheetVisibleState
    val filterVisibleState = remember { mutableStateOf(false) }
    var filterVisible by filterVisibleState

    // Stays empty until the title effect formats the first page.
    val titleTextState = remember { mutableStateOf("") }
    var titleText by titleTextState
    // The pager starts in the middle so it can be scrolled in both directions
    val pageCount = remember { mutableIntStateOf(100_000) }
    // The initial page is read once; 50_000 is also the page that ResetToToday scrolls back to.
    val startPage = remember { mutableIntStateOf(50_000) }.intValue
    // The page count is read through the lambda, so it comes from the remembered int state, which
    // is 100_000.
    val pagerState = rememberPagerState(initialPage = startPage) { pageCount.intValue }

    val lifecycleOwner = LocalLifecycleOwner.current
    var lifecycleEvent by remember {
        mutableStateOf(Lifecycle.Event.ON_ANY)
    }
    // Copies each lifecycle event into Compose state so a keyed effect can react to it; the
    // observer is removed when the owner changes or the screen leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            lifecycleEvent = event
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // The effect restarts whenever the event changes. A newly added observer is brought up to the
    // owner's current state, so a screen composed while resumed gets ON_RESUME at once; the
    // initial ON_ANY does nothing.
    LaunchedEffect(lifecycleEvent) {
        when (lifecycleEvent) {
            Lifecycle.Event.ON_RESUME -> {
                viewModel.refresh()
                adsViewModel.loadBanner()
            }

            else -> {}
        }
    }

    // Shows the popup for a moment on first composition
    LaunchedEffect(Unit) {
        sheetVisible = true
        // The popup stays up for 50 ms before it is lowered again.
        delay(50)
        sheetVisible = false
    }

    // === Notification permission request (Android 13+) ===
    var onRequestPermission: () -> Unit = {}
    // On devices below API 33 the handler stays a no-op. The SDK check is constant for a device,
    // so the permission state is either always remembered or never.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val permissionState = rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)
        onRequestPermission = {
            if (permissionState.status != PermissionStatus.Granted) {
                permissionState.launchPermissionRequest()
            }
        }
    }

    // === Collect actions flow from ViewModel ===
    LaunchedEffect(viewModel.purchaseChannel) {
        // receiveAsFlow hands each channel element to this collector once; collectLatest cancels
        // an action still suspended in delay or awaitFrame when a newer one arrives.
        viewModel.purchaseChannel.receiveAsFlow().collectLatest { action ->
            when (action) {
                is CalendarAction.ShowFtueSubscriptionScreen -> {
                    // Navigation waits for the next frame; the onboarding case passes
                    // fromOnboarding=true, the plain case false after an extra 50 ms delay.
                    awaitFrame()
                    navController.navigate(Route.SubscriptionRoute.route + "?fromOnboarding=true")
                }

                is CalendarAction.ShowSubscriptionScreen -> {
                    delay(50)
                    awaitFrame()
                    navController.navigate(Route.SubscriptionRoute.route + "?fromOnboarding=false")
                }

                is CalendarAction.ResetToToday -> {
                    awaitFrame()
                    // Returns the pager to the same page index it started on.
                    pagerState.scrollToPage(50_000)
                }

                is CalendarAction.GoToDate -> {
                    awaitFrame()
                    // The date is turned into the epoch millis of its start of day, which the view
                    // model converts into a page index.
                    val epochMillis = action.date
                        .atStartOfDay()
                        .toEpochMillis()
                    val pageIndex = viewModel.pageIndexOf(epochMillis)
                    pagerState.scrollToPage(pageIndex)
                }

                is CalendarAction.RequestNotificationsPermission -> {
                    onRequestPermission()
                }

                is CalendarAction.RefreshAds -> {
                    adsViewModel.loadBanner()
                }

                is CalendarAction.Subscribe -> {
                    // The purchase is skipped silently when no activity can be found from the
                    // context or when the product id is blank; otherwise the view model is told
                    // when the purchase flow finishes.
                    val activity = context.findActivity()
                    if (activity != null) {
                        val productId = action.productId
                        if (!productId.isBlank()) {
                            viewModel.configRepo.purchase(activity, productId) {
                                viewModel.onPurchaseFinished()
                            }
                        }
                    }
                }

                is CalendarAction.SubscriptionSuccess -> {
                    adsViewModel.loadBanner()
                }
            }
        }
    }

    // Update the title for the current page
    LaunchedEffect(Pair(pagerState.currentPage, uiState.type)) {
        snapshotFlow { pagerState.currentPage }.collectLatest {
            val date = viewModel.dateForPage(pagerState.currentPage)
            // Storing the page here lets the content effect below restore it when the screen is
            // composed again.
            viewModel.currentPage = pagerState.currentPage
            // The pattern is chosen by the view model's calendarType ordinal: full weekday and
            // date, week-of-year with month and year, or month and year; any ordinal above 2
            // throws. The 'ww' field is a locale-dependent week of the week-based year.
            titleText = when (viewModel.calendarType.ordinal) {
                0 -> date.format(DateTimeFormatter.ofPattern("EEEE, MMM d, yyyy"))
                1 -> date.format(DateTimeFormatter.ofPattern("'Week 'ww, MMM yyyy"))
                2 -> date.format(DateTimeFormatter.ofPattern("MMM yyyy"))
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    // True only for a LoadedState whose isSubscriber flag is set; a loading or other state gives
    // false.
    val isError = if (uiState is CalendarLoadState.LoadedState) {
        (uiState as CalendarLoadState.LoadedState).isSubscriber
    } else {
        false
    }
    // The tabs of the bottom bar that open another screen: calendars (the picker) and add.
    val onTabSelected = TabSelectedHandler(navController, viewModel, sheetVisibleState)
    Scaffold(
        topBar = {
            CalendarTopAppBar(
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = TopBarColor,
                    titleContentColor = TextPrimary
                ),
                navigationIcon = {
                    CalendarErrorBanner(
                        navController = navController,
                        hasError = isError
                    )
                },
                title = {
                    CalendarStatusContent(
                        titleText = titleTextState,
                        uiState = uiStateValue,
                        viewModel = viewModel,
                        sheetVisible = filterVisibleState
                    )
                },
                actions = {
                    CalendarTopBarContent(navController = navController)
                }
            )
        },
        bottomBar = {
            Column {
                // While the state has no type yet, the view-type icon falls back to WEEKLY.
                CalendarTypeSelector(
                    calendarType = uiState.type ?: CalendarViewMode.WEEKLY,
                    onBottomTapItemClicked = { item ->
                        when (item) {
                            BottomTapItem.Calendars -> onTabSelected(CalendarTab.VIEW)
                            BottomTapItem.CalendarView -> sheetVisible = true
                            // The action object is built and invoked at once on every tap.
                            BottomTapItem.Today -> GoToTodayAction(pagerState, viewModel, scope)()
                            BottomTapItem.Add -> onTabSelected(CalendarTab.ADD)
                            BottomTapItem.Settings -> navController.navigate(Route.SettingsRoute.route)
                        }
                    }
                )
                BannerAdView(navController = navController)
            }
        }
    ) { padding ->
        var showLoading by remember { mutableStateOf(uiState.type == null) }
        // Runs once per composition of the scaffold content.
        LaunchedEffect(Unit) {
            // Restores the page last stored in the view model before the swipe gate starts
            // watching.
            pagerState.scrollToPage(viewModel.currentPage)
            // From that page on, the premium gate on swiping: leaving today's page in a premium
            // view type asks for the paywall.
            CalendarFlowCollector(pagerState, viewModel).invoke(this)
        }
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Reassigned on every recomposition, so the spinner fades out as soon as the state
            // carries a type.
            showLoading = uiState.type == null
            // The vertical scroll position (px) of the shown week, which the neighbour pages follow.
            val pageIndex = remember { mutableStateOf(0) }
            // One page is composed on each side of the visible one, and a fling snaps at most one
            // page away with a soft spring. Every page shares the same sheet, selection and
            // scroll-position state objects.
            HorizontalPager(
                state = pagerState,
                beyondViewportPageCount = 1,
                flingBehavior = PagerDefaults.flingBehavior(
                    state = pagerState,
                    pagerSnapDistance = PagerSnapDistance.atMost(1),
                    snapAnimationSpec = spring(stiffness = Spring.StiffnessLow)
                )
            ) { page ->
                CalendarPageContent(
                    viewModel = viewModel,
                    selectedSheet = selectedSheetState,
                    sheetVisible = showSheetState,
                    selectionHandler = pagerState,
                    pageIndex = pageIndex,
                    uiState = uiStateValue,
                    navController = navController,
                    page = page,
                )
            }
            AnimatedVisibility(
                visible = showLoading,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }
        // The event sheet is shown only when the flag is set and an event has been chosen; the
        // pages set both through the states passed to them.
        if (showSheet) {
            if (selectedSheet != null) {
                ModalBottomSheet(
                    onDismissRequest = {
                        showSheet = false
                        selectedSheet = null
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.8f),
                    sheetState = sheetState,
                    containerColor = SurfaceColor,
                    dragHandle = { BottomSheetDefaults.DragHandle() }
                ) {
                    EventDetailsSheet(
                        event = selectedSheet,
                        navController = navController,
                        viewModel = viewModel,
                        onDismiss = {
                            scope.launch { sheetState.hide() }.invokeOnCompletion {
                                if (!sheetState.isVisible) {
                                    showSheet = false
                                    selectedSheet = null
                                }
                            }
                        }
                    )
                }
            }
        }
        if (sheetVisible) {
            val density = LocalDensity.current
            // The offset is 30 dp right and 80 dp up from the bottom start, converted to pixels;
            // at density 2.0 that gives IntOffset(60, -160). 80 dp equals the height of the tab
            // row.
            Popup(
                alignment = Alignment.BottomStart,
                offset = IntOffset((density.density * 30).toInt(), -(density.density * 80).toInt()),
                onDismissRequest = { sheetVisible = false },
                properties = PopupProperties(
                    focusable = true,
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true,
                    excludeFromSystemGesture = true
                )
            ) {
                // The popup content gets the flags for itself and the date dialog, so it can close
                // itself or open the dialog, and it gets the pager state to move pages.
                CalendarTypesContent(
                    sheetVisible = sheetVisibleState,
                    scope = scope,
                    scrollState = pagerState,
                    viewModel = viewModel,
                    filterVisible = filterVisibleState
                )
            }
        }
        if (filterVisible) {
            // The chosen day's page; closing the dialog lowers the flag.
            DateSelectionDialog(
                onDateSelected = CalendarMillisSelectedHandler(pagerState, viewModel, scope),
                onDismiss = ResetFlagAction(filterVisibleState)
            )
        }
    }
}

/**
 * Draws the bottom tab row: five equal-width tap targets, each an icon with an optional label,
 * reporting the tapped item to the caller.
 */
@Composable
fun CalendarTypeSelector(
    modifier: Modifier = Modifier,
    calendarType: CalendarViewMode,
    onBottomTapItemClicked: (BottomTapItem) -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(80.dp)
            .background(SurfaceColor, RectangleShape)
            .padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The order of this list is the order of the tabs on screen; weight 1f gives each item the
        // same width.
        listOf(BottomTapItem.Calendars, BottomTapItem.Today, BottomTapItem.CalendarView, BottomTapItem.Add, BottomTapItem.Settings)
            .forEach { item ->
                var itemModifier = Modifier
                    .padding(horizontal = 10.dp)
                    .align(Alignment.CenterVertically)
                    .weight(1f)
                    .clickable(onClick = {
                        onBottomTapItemClicked(item)
                    })
                // Items without a label fill the row's height, so their icon is not pushed up by
                // missing text.
                if (!item.hasLabel) {
                    itemModifier = itemModifier.fillMaxHeight()
                }
                Column(modifier = itemModifier) {
                    val icon = when {
                        item == BottomTapItem.CalendarView -> {
                            // Only the view-type tab changes its icon, following the current
                            // type's ordinal; ordinals above 2 throw.
                            when (calendarType.ordinal) {
                                0 -> R.drawable.ic_calendar
                                1 -> R.drawable.ic_view_week
                                2 -> R.drawable.ic_month
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }

                        else -> {
                            item.iconRes
                        }
                    }

                    // The label string is also the icon's content description, so unlabeled items
                    // are still described to accessibility services.
                    Image(
                        painter = painterResource(icon),
                        contentDescription = stringResource(item.label),
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally)
                    )
                    // The label sits 10 dp under the icon; line height equals font size to keep it
                    // compact within the 80 dp row.
                    if (item.hasLabel) {
                        Text(
                            text = stringResource(item.label),
                            modifier = Modifier
                                .padding(top = 10.dp)
                                .align(Alignment.CenterHorizontally),
                            color = TextPrimary,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 11.sp
                        )
                    }
                }
            }
    }

}
