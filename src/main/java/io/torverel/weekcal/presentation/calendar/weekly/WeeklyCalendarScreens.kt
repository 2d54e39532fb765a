/*
 * Draws one page of a week view in Compose: a day-name header from the calendar library, an
 * optional all-day strip, and a vertically scrolling 24-hour grid with time labels, tappable
 * slots, timed event boxes and a current-time line. WeekCalendarPage collects the view model's
 * state, passes it the page date, and hands a loaded state to showLoadedCalendar, which builds the
 * header and then WeeklyCalendarWithEvents. All vertical geometry shares one scale of 70 dp per
 * hour (1680 dp per day), so labels, slots, event boxes and the time line stay aligned only while
 * every place keeps that figure. Pages share a vertical scroll position through the scrollPosition
 * and updateScrollPosition callbacks.
 */
package io.torverel.weekcal.presentation.calendar.weekly

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.kizitonwose.calendar.compose.WeekCalendar
import io.torverel.weekcal.R
import io.torverel.weekcal.presentation.calendar.weekly.WeekCalendarState as WeekCalendarUiState
import com.kizitonwose.calendar.compose.weekcalendar.WeekCalendarState
import com.kizitonwose.calendar.compose.weekcalendar.rememberWeekCalendarState
import com.kizitonwose.calendar.core.WeekDay
import com.kizitonwose.calendar.core.firstDayOfWeekFromLocale
import app.calendar2.LoadingIndicator
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.DayOfWeek
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import model.AllDayEvent
import app.calendar4.CalendarEvent
import app.calendar4.DayGrid
import app.calendar4.TimeFormat
import app.calendar4.TimeSlot
import theme.AccentColor
import theme.BackgroundColor
import theme.GridLineColor
import theme.HeaderBackgroundColor
import theme.HighlightedInactiveSlotColor
import theme.HighlightedSlotColor
import theme.TextSecondaryColor
import theme.WeekdayInactiveSlotColor
import theme.WeekdaySlotColor
import theme.WeekendInactiveSlotColor
import theme.WeekendSlotColor

/**
 * Lays the all-day events out as stacked rows, each 30 dp tall so that it lines up with the rows
 * drawn by drawGridLines underneath.
 */
@Composable
fun showAllDayEvents(allDayEvents: List<AllDayEvent>, onEventClicked: (CalendarEvent) -> Unit) {
    // Holds the measured width used for one day; it starts at 0f, so until layout has filled it
    // every event box is zero dp wide and placed at the left edge.
    val columnWidth = remember { mutableFloatStateOf(0f) }

    // The strip fades in and out as the list becomes non-empty or empty, rather than appearing at
    // once.
    AnimatedVisibility(visible = allDayEvents.isNotEmpty(), enter = fadeIn(), exit = fadeOut()) {
        // Each AllDayEvent is one row. The zIndex of 1 keeps the rows above the grid cells that
        // share their parent Box.
        Column(modifier = Modifier
            .fillMaxWidth()
            .fillMaxWidth()
            .zIndex(1f)
            .onGloballyPositioned(DayWidthUpdater(columnWidth))) {allDayEvents.forEach { allDayEvent->
            Box(modifier = Modifier.fillMaxWidth()) {
                // Items in one row all start at the row's left edge, so the offset alone decides
                // which day column each one begins in.
                allDayEvent.items.forEach {
                    // Span and start offset are measured in day columns
                    val eventWidth = with(LocalDensity.current) { (columnWidth.floatValue * it.span).toDp() }
                    val startOffset = with(LocalDensity.current) { (columnWidth.floatValue * it.offset).toDp() }
                    // For example, with a 100 px column, offset 2 and span 3 give a box 300 px
                    // wide starting at 200 px, covering the third to fifth days.
                    Box(modifier = Modifier
                        .width(eventWidth)
                        .height(30.dp)
                        .offset(x = startOffset)
                        .padding(1.dp)
                        .background(color = Color(it.event.color), shape = RoundedCornerShape(4.dp))
                        .border(0.5.dp, Color.Gray, RoundedCornerShape(4.dp))
                        .clickable(onClick = EventCallback(onEventClicked, it.event))) {
                        // At 8 sp with a 9 sp line height, two lines fit the 30 dp box; longer
                        // titles are cut after the second line.
                        Text(
                            text = it.event.title,
                            modifier = Modifier
                                .padding(2.dp)
                                .height(30.dp),
                            color = BackgroundColor,
                            fontSize = 8.sp,
                            textAlign = TextAlign.Start,
                            lineHeight = 9.sp,
                            maxLines = 2
                        )
                    }
                }
            }
        }
        }
    }
}

/**
 * Draws a rows-by-columns grid of 30 dp cells with weekend days tinted. Each cell has weight 1, so
 * the cells in a row share the width equally.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun drawGridLines(rows: Int, columns: Int) {
    // Remembered once, so the weekend tint does not follow a locale change until the composable
    // leaves and re-enters composition.
    val firstDayOfWeek = remember { firstDayOfWeekFromLocale() }
    // maxItemsInEachRow makes the flow wrap after each run of `columns` cells, turning the single
    // loop of boxes into rows.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceAround,
        maxItemsInEachRow = columns
    ) {
        // Column index is counted from the locale's first day, and DayOfWeek.plus wraps past
        // Sunday. With Monday first, column 5 is Saturday and gets the weekend colour; with Sunday
        // first, column 0 is weekend.
        for (row in 0 until rows) {
            (0 until columns).forEach { col ->
                Box(
                    modifier = Modifier
                        .height(30.dp)
                        .weight(1f)
                        .border(0.2.dp, GridLineColor)
                        .background(if( firstDayOfWeek.plus(col.toLong()) != DayOfWeek.SATURDAY && firstDayOfWeek.plus(col.toLong()) != DayOfWeek.SUNDAY ) {
                            WeekdaySlotColor } else {
                            WeekendSlotColor
                        })
                )
            }
        }
    }
}

/**
 * Builds the header: the library's week row of day names and, below it, the all-day strip when
 * there are any all-day events.
 */
@Composable
fun showWeekCalendar(
    calendarState: WeekCalendarState,
    today: LocalDateTime,
    allDayEvents: List<AllDayEvent>,
    onEventClicked: (CalendarEvent) -> Unit,
) {
    Column(modifier = Modifier
        .background(HeaderBackgroundColor)
        .fillMaxWidth()) {
        // A seventh of the header's width for each day: unpaged, the library's week row is only as
        // wide as its days.
        val dayWidth = remember { mutableFloatStateOf(0f) }
        // The 30 dp start padding leaves room for the time-label column, so each day name sits
        // over its own grid column.
        WeekCalendar(
            modifier = Modifier.padding(start = 30.dp).fillMaxWidth().onGloballyPositioned(DayWidthUpdater(dayWidth)),
            state = calendarState,
            // Not paged: the header is never scrolled by hand, and the paged fling of the calendar
            // library served here (2.5.0) needs a snapping class that Compose 1.7 no longer has.
            calendarScrollPaged = false,
            userScrollEnabled = false,
            dayContent = { day ->
                Box(modifier = Modifier.width(with(LocalDensity.current) { dayWidth.floatValue.toDp() })) {
                    // The accent goes to the day matching `today`, the current time passed in by
                    // the caller, not to the page's selected date.
                    showDayHeader(day = day, isSelected = today.toLocalDate() == day.date)
                }
            }
        )
        // With no all-day events, the strip and its divider are left out entirely and take no
        // height.
        if (allDayEvents.isNotEmpty()) {
            // Capped at 200 dp, which shows about six 30 dp rows before the strip itself scrolls.
            Row(modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 200.dp)
                .background(BackgroundColor)
                .border(0.2.dp, GridLineColor)
                .verticalScroll(rememberScrollState())) {
                // The 30 dp label width keeps the event area aligned with the time-label column in
                // the grid below.
                Text(
                    // All-day section label
                    text = stringResource(R.string.all_day),
                    modifier = Modifier.width(30.dp),
                    color = TextSecondaryColor,
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 11.sp
                )
                // The grid and the events share one Box, so both start at the same top-left
                // corner.
                Box {
                    // One grid row per all-day row, seven columns for the days of the week.
                    drawGridLines(allDayEvents.size, 7)
                    showAllDayEvents(
                        allDayEvents = allDayEvents,
                        onEventClicked = onEventClicked
                    )
                }
            }
            Divider(thickness = 1.dp, color = GridLineColor)
        }
    }
}

/**
 * Draws the current-time line across the day columns, currentTimeOffset dp below the top of the
 * 24-hour grid.
 */
@Composable
fun showDivider(currentTimeOffset: Float) {
    // The full-size box with zIndex 1 puts the line above the slots and event boxes drawn in the
    // same parent.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .zIndex(1f)
    ) {
        // The offset moves only where the 1 dp canvas is drawn, not the box's layout size.
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = currentTimeOffset.dp)
                .height(1.dp),
            onDraw = CanvasBackgroundDrawer
        )
    }
}

/**
 * Shows one day's header label, in the accent colour when isSelected is true.
 */
@Composable
fun showDayHeader(day: WeekDay, isSelected: Boolean) {
    Box(contentAlignment = Alignment.TopCenter) {
        // ofPattern uses the default locale, so "EEE, d" gives a short day name and an unpadded
        // day of month, such as "Mon, 5" in English.
        Text(
            text = DateTimeFormatter.ofPattern("EEE, d").format(day.date),
            modifier = Modifier
                .background(HeaderBackgroundColor)
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            color = if (isSelected) AccentColor else TextSecondaryColor,
            fontSize = 10.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Places timed events over the seven day columns. timedEvents is keyed by column index 0 to 6, and
 * a missing key leaves that day empty.
 */
@Composable
fun showTimedEvents(
    timedEvents: Map<Int, DayGrid>,
    modifier: Modifier = Modifier,
    onEventClicked: (CalendarEvent) -> Unit
) {
    // Measured width of the event area; as in the all-day strip, it starts at 0f until layout has
    // run.
    val columnWidth = remember { mutableFloatStateOf(0f) }
    AnimatedVisibility(visible = timedEvents.isNotEmpty(), enter = fadeIn(), exit = fadeOut()) {
        // Each day column is 1680 dp tall, matching the 24 slot rows of 70 dp beneath it.
        Row(modifier = modifier.onGloballyPositioned(DayWidthUpdater(columnWidth))) {
            //columns
            for (col in 0 until 7) {
                // 1680 dp covers 24 hours
                Box(modifier = Modifier
                    .fillMaxWidth(1f / 7)
                    .height(1680.dp)
                    .weight(1f)) {
                    // A DayGrid's rows are groups of events; each group is placed as one band from
                    // its earliest start to its latest end.
                    val columns = timedEvents[col]?.rows ?: emptyList()
                    for (eventCols in columns) {
                        // Times are in hours, scaled by 1680/24, which is 70 dp per hour. A group
                        // starting at 9.5 sits 665 dp down, and one running to 11.5 is 140 dp
                        // tall.
                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .offset(y = (eventCols.earliestStart() / 24.0 * 1680).toFloat().dp)
                            .height(((eventCols.latestEnd() - eventCols.earliestStart()) / 24.0 * 1680).toFloat().dp)) {
                            // The group's columns split the day's width equally, so events that
                            // share a group sit side by side.
                            eventCols.columns.forEach { eventCol ->
                                Column(modifier = Modifier
                                    .fillMaxWidth(1f / eventCols.columns.size)
                                    .fillMaxHeight()
                                    .weight(1f)) {
                                    Box(modifier = Modifier.fillMaxSize()) {
                                        // Events in one column are stacked in a Box and placed by
                                        // their own offset from the top of the group.
                                        eventCol.cells.forEach { timedEvent ->
                                            val startOffset = timedEvent.start - eventCols.earliestStart()
                                            // One dp is taken off the height and added to the
                                            // offset, leaving a gap above each box. An event from
                                            // 10 to 11.5 in a group starting at 9.5 is 104 dp tall
                                            // and drawn 36 dp down.
                                            val eventHeight =
                                                (timedEvent.end - timedEvent.start) / 24.0 * 1680 - 1
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .height(eventHeight.toFloat().dp)
                                                    .offset(y = (startOffset / 24.0 * 1680 + 1).toFloat().dp)
                                                    .padding(1.dp)
                                                    .background(
                                                        color = Color(timedEvent.event.color),
                                                        shape = RoundedCornerShape(4.dp)
                                                    )
                                                    .border(0.5.dp, Color.Gray, RoundedCornerShape(4.dp))
                                                    .clickable(onClick = InvokeWithArgument(onEventClicked, timedEvent.event))
                                            ) {
                                                // Text is clipped rather than ellipsized, so short
                                                // events show only as many lines as fit their
                                                // height.
                                                Text(
                                                    text = timedEvent.event.title,
                                                    modifier = Modifier
                                                        .fillMaxSize()
                                                        .padding(1.dp),
                                                    color = BackgroundColor,
                                                    fontSize = 8.sp,
                                                    textAlign = TextAlign.Start,
                                                    lineHeight = 10.sp,
                                                    overflow = TextOverflow.Clip,
                                                    softWrap = true,
                                                    style = TextStyle(lineBreak = LineBreak.Heading)
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws the 30 dp column of hour labels and a marker at the current time.
 */
@Composable
fun showTimeLabels(timeFormat: TimeFormat, currentTimeOffset: Float) {
    Box(modifier = Modifier.width(30.dp)) {
        Column {
            // Each hour row is 70 dp, matching the slot rows so each label lines up with its hour.
            for (hour in 0 until 24) {
                Row(
                    modifier = Modifier
                        .border(0.2.dp, GridLineColor)
                        .width(30.dp)
                        .height(70.dp),
                    horizontalArrangement = Arrangement.End
                ) {
                    // In 12-hour format, hour 0 shows as 12 and hour 13 as 01. String.format uses
                    // the default locale.
                    val timeLabel = if (timeFormat == TimeFormat.F_24_HOURS) {
                        String.format("%02d", hour)
                    } else {
                        String.format("%02d", if (hour % 12 == 0) 12 else hour % 12)
                    }
                    Text(text = timeLabel, color = TextSecondaryColor, fontSize = 12.sp, textAlign = TextAlign.End)

                    // The small second text carries "00" in 24-hour mode and the AM/PM half
                    // otherwise, so hour 12 reads "12 PM".
                    val minuteText = if (timeFormat == TimeFormat.F_24_HOURS) {
                        "00" // Always show "00" in 24-hour format
                    } else {
                        // Show "AM" or "PM" in 12-hour format
                        if (hour >= 12) "PM" else "AM"
                    }
                    // Uses the grid-line colour, so this second text appears muted next to the
                    // hour.
                    Text(text = minuteText, color = GridLineColor, fontSize = 8.sp, textAlign = TextAlign.Center)
                }
            }
        }
        // Current time marker
        Canvas(
            modifier = Modifier
                .size(10.dp)
                .offset(y = (currentTimeOffset - 5).dp)
                .align(Alignment.TopEnd),
            onDraw = CanvasCircleDrawer
        )
    }
}

/**
 * Draws the 24-by-7 slot grid. Slots are keyed by (day column, hour row); a long press reports the
 * slot and a double tap reports its date.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun showTimeSlots(timeslots: Map<Pair<Int,Int>,TimeSlot>,  onTimeSlotClicked: (TimeSlot) -> Unit,  onDateDoubleTapped: (LocalDate) -> Unit) {
    Column (
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Rows are hours 0 to 23, each 70 dp tall, giving the 1680 dp used elsewhere for a day.
        for (row in 0 until 24) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .height(70.dp)) {
                for (col in 0 until 7) {

                    // A missing slot ends the row at that column; later rows are still drawn.
                    val timeSlot = timeslots[(Pair(col, row))] ?: break

                    // Colour is chosen by priority: highlighted over weekend over weekday, each
                    // with an inactive variant when the slot is not active.
                    Box(
                        modifier = Modifier
                            .height(70.dp)
                            .weight(1f)
                            .border(0.2.dp, GridLineColor)
                            .background(
                                color = if (timeSlot.isHighlighted) {
                                    if (timeSlot.isActive) HighlightedSlotColor else HighlightedInactiveSlotColor
                                } else if (timeSlot.isWeekend) {
                                    if (timeSlot.isActive) WeekendSlotColor else WeekendInactiveSlotColor
                                } else {
                                    if (timeSlot.isActive) WeekdaySlotColor else WeekdayInactiveSlotColor
                                }
                            )
                            .combinedClickable(
                                onLongClick = { onTimeSlotClicked(timeSlot) },
                                onDoubleClick = { onDateDoubleTapped(timeSlot.date) },
                                onClick = EmptyAction
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // Dashed half-hour line
                        val dashEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
                        // The contentAlignment of Center puts this 1 dp line in the middle of the
                        // 70 dp cell, at the half-hour mark. The dash pattern is 10 px drawn, then
                        // 10 px skipped.
                        Canvas(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                        ) {
                            drawLine(
                                color = GridLineColor,
                                start = Offset(0f, 0f),
                                end = Offset(size.width, 0f),
                                pathEffect = dashEffect
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Entry point for one week page. It connects the view model's state to the views and passes on the
 * click, double-tap and scroll callbacks.
 */
@Composable
fun WeekCalendarPage(
    viewModel: WeekCalendarViewModel,
    date: LocalDate,
    onEventClicked: (CalendarEvent) -> Unit,
    onTimeSlotClicked: (TimeSlot) -> Unit,
    onDateDoubleTapped: (LocalDate) -> Unit,
    scrollPosition: () -> Int?,
    updateScrollPosition: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least started, so state
    // changes are not read in the background.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()

    // Keyed on date, so selectDate runs again whenever the page is given a new date, and not on
    // every recomposition.
    LaunchedEffect(date) {
        viewModel.selectDate(date)
    }

    // Any state other than Loading or Loaded draws nothing.
    when(val s = state) {
        is WeekCalendarUiState.Loading -> LoadingIndicator()
        is WeekCalendarUiState.Loaded -> {
            showLoadedCalendar(
                state = s,
                onEventClicked = onEventClicked,
                onTimeSlotClicked = onTimeSlotClicked,
                onDateDoubleTapped = onDateDoubleTapped,
                scrollPosition = scrollPosition,
                updateScrollPosition = updateScrollPosition,
                modifier = modifier
            )
        }
        else -> {}
    }
}

/**
 * Sets up the library week state and lays out the header above the scrolling grid for a loaded
 * state.
 */
@Composable
fun showLoadedCalendar(
    state: WeekCalendarUiState.Loaded,
    onEventClicked: (CalendarEvent) -> Unit,
    onTimeSlotClicked: (TimeSlot) -> Unit,
    onDateDoubleTapped: (LocalDate) -> Unit,
    scrollPosition: () -> Int?,
    updateScrollPosition: (Int) -> Unit,
    modifier: Modifier = Modifier
){
    val scope = rememberCoroutineScope()
    // The week shown is taken from the state's visible date, not from today.
    val startOfWeek = state.currentlyVisibleDate.atStartOfDay()
    // Not remembered, so the current-time line and header highlight move only when this composable
    // recomposes.
    val time = LocalDateTime.now()
    // Remembered, so today's date, the month and the range below are fixed at first composition
    // even if the day changes.
    val thisMonth = remember { LocalDate.now() }
    val thisYearMonth = remember { YearMonth.of(thisMonth.year, thisMonth.month) }
    // The library range covers from the first day 100 months before the current month to the last
    // day 100 months after, 201 months in all.
    val startMonth = remember { thisYearMonth.minusMonths(100).atDay(1) }
    val endMonth = remember { thisYearMonth.plusMonths(100).atEndOfMonth() }
    val firstDayOfWeek = remember { firstDayOfWeekFromLocale() }
    // The first visible week is today's; the page's own week is reached by the scroll effect
    // launched on layout.
    val calendarState = rememberWeekCalendarState(
        startDate = startMonth,
        endDate = endMonth,
        firstVisibleWeekDate = thisMonth,
        firstDayOfWeek = firstDayOfWeek
    )
    Column(modifier = modifier
        .fillMaxWidth()
        .onGloballyPositioned {
            // A new coroutine is launched each time the column is placed, passing the library
            // state and the page's week start.
            scope.launch(block = ScrollToDateEffect(calendarState, startOfWeek))
        }) {
        showWeekCalendar(
            calendarState = calendarState,
            today = time,
            allDayEvents = state.allDayEventsTable,
            onEventClicked = onEventClicked,
        )

        // The current time is passed on as currentHour, which sets both the initial scroll and the
        // time line.
        WeeklyCalendarWithEvents(
            timeslots = state.timeSlotMap,
            timedEvents = state.timedEventsGrid,
            currentHour = time,
            onEventClicked = onEventClicked,
            onTimeSlotClicked = onTimeSlotClicked,
            onDateDoubleTapped = onDateDoubleTapped,
            timeFormat = state.timeFormat,
            scrollPosition = scrollPosition,
            notifyScrollPosition = updateScrollPosition
        )
    }
}

/**
 * Builds the scrolling day grid and keeps its vertical position in step with the other pages
 * through the two scroll callbacks.
 */
@Composable
fun WeeklyCalendarWithEvents(
    timeslots: Map<Pair<Int, Int>, TimeSlot>,
    timedEvents: Map<Int, DayGrid>,
    currentHour: LocalDateTime,
    onEventClicked: (CalendarEvent) -> Unit,
    onTimeSlotClicked: (TimeSlot) -> Unit,
    onDateDoubleTapped: (LocalDate) -> Unit,
    timeFormat: TimeFormat,
    scrollPosition: () -> Int?,
    notifyScrollPosition: (Int) -> Unit
) {
    // This must stay equal to the 70 dp rows and the 1680 dp day columns used by the slot, label
    // and event views.
    val columnHeight = 70.dp * 24 // 24 hours with 70.dp height per hour
    // Converts the time of day to dp from the top. At 14:30 it gives (30/1440 + 14/24) × 1680,
    // which is 1015 dp, the same as 14.5 × 70.
    val absoluteHeight = (currentHour.minute.toFloat()/1440f + currentHour.hour.toFloat()/24f) * columnHeight.value
    // The starting scroll puts the current time 100 dp below the top of the view.
    // rememberScrollState uses this value only when first composed.
    val scrollState = rememberScrollState(
        with(LocalDensity.current) { (absoluteHeight - 100).dp.toPx() }.roundToInt()
    )
    // Reports the scroll position in px once the list comes to rest, so positions passed while
    // scrolling (and so echoed back by the other pages) are not sent.
    LaunchedEffect(scrollState) {
        // distinctUntilChanged drops repeated pairs, so the collector sees each combined change
        // only once.
        combine(
            snapshotFlow(BooleanStateGetter(scrollState)),
            snapshotFlow(IntStateGetter(scrollState)),
            BooleanIntPairCreator
        )
            .distinctUntilChanged()
            .collect(OnIndexChangedCollector(notifyScrollPosition))
    }
    // The key is read during composition, so this effect restarts whenever the external position
    // changes. The list jumps to the position the shown page reported; it gets none while it is
    // the shown page itself, and ignores positions that arrive while it is being scrolled.
    LaunchedEffect(scrollPosition()) {
        // Repeats of the same external position are dropped, so an unchanged value does not scroll
        // the list again.
        snapshotFlow(IntGetter(scrollPosition)).distinctUntilChanged().collect(ScrollToIndexCollector(scrollState))
    }
    // Labels, slots, events and the time line all sit inside one scroll container, so they move
    // together and stay aligned.
    Box(modifier = Modifier.verticalScroll(scrollState)) {
        Row {
            // The label marker and the divider both use absoluteHeight, so the marker sits on the
            // time line.
            showTimeLabels(timeFormat, absoluteHeight)
            // Children are drawn in order: slots at the bottom, then timed events and the time
            // line, both raised with zIndex 1.
            Box {
                showTimeSlots(timeslots, onTimeSlotClicked, onDateDoubleTapped)
                showTimedEvents(
                    timedEvents = timedEvents,
                    modifier = Modifier
                        .fillMaxSize()
                        .zIndex(1f),
                    onEventClicked = onEventClicked
                )
                // Added last, so among the raised layers the line draws over the event boxes.
                showDivider(absoluteHeight)
            }
        }
    }
}
