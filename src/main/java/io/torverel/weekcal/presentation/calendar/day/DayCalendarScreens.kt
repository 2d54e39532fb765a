/*
 * Draws the calendar's day page in Compose from DayCalendarViewModel's state: a loading indicator
 * until a day is loaded, then a header with the date and all-day events over a scrolling 24-hour
 * grid. showDayCalendarPage passes the date to the view model. showDayHours keeps the scroll
 * position in step with the neighbouring pages and stacks hour slots, timed events and the now
 * line in one Box. Every vertical position is hours times HourHeight (70 dp). Taps on events go
 * out through onEventClicked and long presses on an hour through onHourLongHold.
 */
package io.torverel.weekcal.presentation.calendar.day

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.calendar2.LoadingIndicator
import app.calendar4.CalendarEvent
import app.calendar4.DayGrid
import io.torverel.weekcal.R
import io.torverel.weekcal.presentation.calendar.weekly.BooleanIntPairCreator
import io.torverel.weekcal.presentation.calendar.weekly.BooleanStateGetter
import io.torverel.weekcal.presentation.calendar.weekly.EventCallback
import io.torverel.weekcal.presentation.calendar.weekly.IntGetter
import io.torverel.weekcal.presentation.calendar.weekly.IntStateGetter
import io.torverel.weekcal.presentation.calendar.weekly.OnIndexChangedCollector
import io.torverel.weekcal.presentation.calendar.weekly.ScrollToIndexCollector
import io.torverel.weekcal.presentation.calendar.weekly.showDivider
import io.torverel.weekcal.presentation.calendar.weekly.showTimeLabels
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import theme.AccentColor
import theme.BackgroundColor
import theme.GridLineColor
import theme.HeaderBackgroundColor
import theme.HighlightedSlotColor
import theme.TextSecondaryColor
import theme.WeekdayInactiveSlotColor
import theme.WeekdaySlotColor
import theme.WeekendInactiveSlotColor
import theme.WeekendSlotColor

/** One hour of the grid, as on the week page. */
private val HourHeight = 70.dp

/**
 * The day page: the page's date as its header, its all-day events in a band, and one column of 24
 * hours with the timed events and, today, the current-time line. Like the week page, it loads its
 * date when the date changes and keeps its vertical scroll position in step with the shown page.
 * A long press on an hour opens event creation at that hour.
 */
@Composable
fun showDayCalendarPage(
    viewModel: DayCalendarViewModel,
    date: LocalDate,
    onEventClicked: (CalendarEvent) -> Unit,
    onHourLongHold: (LocalDateTime) -> Unit,
    scrollPosition: () -> Int?,
    updateScrollPosition: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collection pauses whenever the lifecycle drops below started.
    val state by viewModel.uiStateFlow.collectAsStateWithLifecycle()

    // Keyed on date, it runs on first composition and again whenever the page is given another
    // date, not on every recomposition.
    LaunchedEffect(date) {
        viewModel.selectDate(date)
    }

    // The delegated state cannot be smart-cast, so it is bound to s first.
    when (val s = state) {
        is DayCalendarState.Loading -> LoadingIndicator()
        is DayCalendarState.Loaded -> Column(modifier = modifier.fillMaxWidth()) {
            // Both the header and the grid read s.currentlyVisibleDate rather than the date
            // argument, so they always describe the same loaded day.
            showDayHeader(s.currentlyVisibleDate, s.allDayEvents, onEventClicked)
            showDayHours(s, onEventClicked, onHourLongHold, scrollPosition, updateScrollPosition)
        }
    }
}

@Composable
private fun showDayHeader(day: LocalDate, allDayEvents: List<CalendarEvent>, onEventClicked: (CalendarEvent) -> Unit) {
    Column(modifier = Modifier.background(HeaderBackgroundColor).fillMaxWidth()) {
        // The pattern "EEEE, d" gives the weekday and the day of the month, for example "Tuesday,
        // 14", in the default locale. LocalDate.now() is read at composition, so the accent colour
        // moves to the next day only when the header recomposes.
        Text(
            text = DateTimeFormatter.ofPattern("EEEE, d").format(day),
            modifier = Modifier.fillMaxWidth().padding(start = 30.dp, bottom = 8.dp),
            color = if (day == LocalDate.now()) AccentColor else TextSecondaryColor,
            fontSize = 10.sp,
            textAlign = TextAlign.Center
        )
        // On a day with no all-day events, the band and its divider are left out entirely.
        if (allDayEvents.isNotEmpty()) {
            // Capped at 200 dp and scrollable: six full 30 dp lanes fit, and any more scroll
            // within the band.
            Row(modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 200.dp)
                .background(BackgroundColor)
                .border(0.2.dp, GridLineColor)
                .verticalScroll(rememberScrollState())) {
                // This 30 dp label is the strip that the date line's 30 dp start padding leaves
                // room for.
                Text(
                    text = stringResource(R.string.all_day),
                    modifier = Modifier.width(30.dp),
                    color = TextSecondaryColor,
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 11.sp
                )
                // One 30 dp lane for each all-day event, across the whole day column.
                Column(modifier = Modifier.fillMaxWidth()) {
                    for (event in allDayEvents) {
                        // Each lane is filled with the event's own colour, and the title is drawn
                        // on top in the background colour, up to two lines.
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .height(30.dp)
                            .padding(1.dp)
                            .background(color = Color(event.color), shape = RoundedCornerShape(4.dp))
                            .border(0.5.dp, Color.Gray, RoundedCornerShape(4.dp))
                            .clickable(onClick = EventCallback(onEventClicked, event))) {
                            Text(
                                text = event.title,
                                modifier = Modifier.padding(2.dp),
                                color = BackgroundColor,
                                fontSize = 8.sp,
                                lineHeight = 9.sp,
                                maxLines = 2
                            )
                        }
                    }
                }
            }
            HorizontalDivider(thickness = 1.dp, color = GridLineColor)
        }
    }
}

@Composable
private fun showDayHours(
    state: DayCalendarState.Loaded,
    onEventClicked: (CalendarEvent) -> Unit,
    onHourLongHold: (LocalDateTime) -> Unit,
    scrollPosition: () -> Int?,
    updateScrollPosition: (Int) -> Unit,
) {
    // now is read once per composition and drives the now line, today's slot colour and the
    // initial scroll.
    val now = LocalDateTime.now()
    // dp from midnight of the current time, as on the week page (70 dp an hour).
    val nowOffset = (now.minute.toFloat() / 1440f + now.hour.toFloat() / 24f) * (HourHeight * 24).value
    // Starts 100 dp above the current time so the now line is not at the very top. At 14:30,
    // nowOffset is (30/1440 + 14/24) * 1680 = 1015 dp, so the page opens at 915 dp, converted to
    // pixels. The initial value counts only when the state is first remembered.
    val scrollState = rememberScrollState(with(LocalDensity.current) { (nowOffset - 100).dp.toPx() }.roundToInt())
    // The shown page reports where it rests; the neighbouring pages jump there (as the week pages).
    LaunchedEffect(scrollState) {
        // Keyed on scrollState, so it runs once for this page's state. A Boolean and an Int read
        // from scrollState are paired, repeated pairs are dropped, and each change goes to
        // OnIndexChangedCollector with updateScrollPosition.
        combine(snapshotFlow(BooleanStateGetter(scrollState)), snapshotFlow(IntStateGetter(scrollState)), BooleanIntPairCreator)
            .distinctUntilChanged()
            .collect(OnIndexChangedCollector(updateScrollPosition))
    }
    // Restarts whenever scrollPosition() returns a new value at composition. It then follows the
    // getter's changes and hands each new value to ScrollToIndexCollector with this page's
    // scrollState.
    LaunchedEffect(scrollPosition()) {
        snapshotFlow(IntGetter(scrollPosition)).distinctUntilChanged().collect(ScrollToIndexCollector(scrollState))
    }
    val day = state.currentlyVisibleDate
    // One scroll state moves the time labels and the day column together, so each label stays
    // level with its hour.
    Box(modifier = Modifier.verticalScroll(scrollState)) {
        Row {
            showTimeLabels(state.timeFormat, nowOffset)
            // Children are stacked in order: hour slots at the bottom, events above them, and the
            // now line on today only.
            Box {
                showHourSlots(day, now, onHourLongHold)
                showDayEvents(state.timedEventsGrid, onEventClicked)
                if (day == now.toLocalDate()) {
                    showDivider(nowOffset)
                }
            }
        }
    }
}

/** 24 hour slots of the day, coloured as the week page's (weekend, working hours 8-17, today). */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun showHourSlots(day: LocalDate, now: LocalDateTime, onHourLongHold: (LocalDateTime) -> Unit) {
    // Saturday and Sunday count as the weekend, whatever the locale's week.
    val weekend = day.dayOfWeek == DayOfWeek.SATURDAY || day.dayOfWeek == DayOfWeek.SUNDAY
    Column(modifier = Modifier.fillMaxWidth()) {
        for (hour in 0 until 24) {
            // Hours 8 to 17 inclusive are active, so the slot from 17:00 is still a working-hour
            // slot and the one from 18:00 is not: ten slots in all.
            val active = hour in 8..17
            // Each slot is 70 dp tall. A long press gives the slot's day at the full hour, so hour
            // 9 on the 14th gives 09:00 that day. onClick is empty because combinedClickable needs
            // one, so a plain tap on a slot does nothing.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(HourHeight)
                    .border(0.2.dp, GridLineColor)
                    .background(
                        when {
                            // Today's colour wins over both the weekend and the working-hour
                            // colours.
                            day == now.toLocalDate() -> HighlightedSlotColor
                            weekend -> if (active) WeekendSlotColor else WeekendInactiveSlotColor
                            else -> if (active) WeekdaySlotColor else WeekdayInactiveSlotColor
                        }
                    )
                    .combinedClickable(onLongClick = { onHourLongHold(day.atTime(hour, 0)) }, onClick = {}),
            ) {
                // Dashed half-hour line
                Canvas(modifier = Modifier.fillMaxWidth().height(1.dp).offset(y = HourHeight / 2)) {
                    // Drawn 35 dp down (half of HourHeight) across the slot's width, as dashes of
                    // 10 px on and 10 px off.
                    drawLine(
                        color = GridLineColor,
                        start = Offset(0f, 0f),
                        end = Offset(size.width, 0f),
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
                    )
                }
            }
        }
    }
}

/**
 * The timed events of the day: each row of overlapping events from its earliest start to its
 * latest end, its columns side by side, each event placed by its own hours.
 */
@Composable
private fun showDayEvents(grid: DayGrid, onEventClicked: (CalendarEvent) -> Unit) {
    // It has the same 1680 dp height as the 24 slots, so hours here line up with the slots
    // beneath. zIndex 1 keeps the events above those slots.
    Box(modifier = Modifier.fillMaxWidth().height(HourHeight * 24).zIndex(1f)) {
        // Row offsets and heights are hours times 70 dp: a row from 9.5 to 11 sits 665 dp down and
        // is 105 dp tall.
        for (row in grid.rows) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .offset(y = HourHeight * row.earliestStart().toFloat())
                .height(HourHeight * (row.latestEnd() - row.earliestStart()).toFloat())) {
                for (column in row.columns) {
                    // Columns share the row's width equally, so three overlapping columns get a
                    // third each.
                    Box(modifier = Modifier.weight(1f).fillMaxHeight()) {
                        for (cell in column.cells) {
                            // A cell is placed relative to its row: an event from 10 to 11 in a
                            // row starting at 9.5 sits 35 dp down and is 70 dp tall.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .offset(y = HourHeight * (cell.start - row.earliestStart()).toFloat())
                                    .height(HourHeight * (cell.end - cell.start).toFloat())
                                    .padding(1.dp)
                                    .background(color = Color(cell.event.color), shape = RoundedCornerShape(4.dp))
                                    .border(0.5.dp, Color.Gray, RoundedCornerShape(4.dp))
                                    .clickable(onClick = EventCallback(onEventClicked, cell.event))
                            ) {
                                // The text fills the event's box and is clipped at its edge, so a
                                // short event shows only as much of the title as fits.
                                Text(
                                    text = cell.event.title,
                                    modifier = Modifier.fillMaxSize().padding(2.dp),
                                    color = BackgroundColor,
                                    fontSize = 10.sp,
                                    lineHeight = 12.sp,
                                    overflow = TextOverflow.Clip
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
