/*
 * Shows a month grid of days with their events, driven by a view model's UI state. MiniMonthPage
 * collects the view model's state flow, tells the view model which date to show whenever that date
 * changes, and then renders either a loading indicator or MiniMonthContent. MiniMonthContent
 * builds a HorizontalCalendar covering 100 months on either side of the current month, with user
 * scrolling turned off, and scrolls it in code to the month of the visible date. Each day is drawn
 * by DayCell, which looks up that day's events by date and lists them as EventItem bars, and
 * WeekDayHeader heads each month. Taps, double taps and event clicks leave only through the
 * callbacks.
 */
package io.torverel.weekcal.presentation.calendar.minimonth

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.kizitonwose.calendar.compose.ContentHeightMode
import com.kizitonwose.calendar.compose.HorizontalCalendar
import com.kizitonwose.calendar.compose.rememberCalendarState
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.firstDayOfWeekFromLocale
import app.calendar2.LoadingIndicator
import io.torverel.weekcal.presentation.calendar.minimonth.MiniMonthCalendarState as MiniMonthUiState
import app.calendar4.CalendarEvent
import app.calendar4.DailyEvents
import kotlinx.coroutines.launch
import theme.DayColors
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

/**
 * Draws one grid day: a background picked by month, weekend and today, the day number, and a lazy
 * list of that day's events; a tap and a double tap report the date through the callbacks, and a
 * long press does nothing.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DayCell(
    day: CalendarDay,
    dailyEvents: DailyEvents?,
    onEventClicked: (CalendarEvent) -> Unit,
    onDateClicked: (LocalDateTime) -> Unit,
    onDateDoubleTapped: (LocalDate) -> Unit
) {
    // This is read when the cell composes, so a later tap uses the hour from the last composition,
    // not the hour at the moment of the tap.
    val currentTime = LocalDateTime.now()
    // InDate and OutDate are the neighbouring months' days that fill the first and last weeks of
    // the grid; only the remaining days count as the shown month.
    val isCurrentMonth = day.position != DayPosition.InDate && day.position != DayPosition.OutDate

    // The branch order sets priority: other-month days win over weekends, and weekends win over
    // today, so a Saturday that is today gets the weekend background.
    val dayColor = when {
        !isCurrentMonth -> DayColors.otherMonthBackground
        day.date.dayOfWeek == DayOfWeek.SUNDAY ||
            day.date.dayOfWeek == DayOfWeek.SATURDAY -> DayColors.weekendBackground

        day.date == LocalDate.now() -> DayColors.todayBackground
        else -> DayColors.surface
    }

    // The tap time is the next full hour: if the cell composed at 14:35, a tap gives 15:00, and at
    // 23:10 the hour 24 is clamped to 23, giving 23:00 on the same day.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(dayColor)
            .border(BorderStroke(0.2.dp, DayColors.gridLine))
            .combinedClickable(
                onClick = {
                    // Next full hour on the clicked day, kept within that day
                    val startTime =
                        day.date.atTime(minOf(currentTime.hour + 1, 23), 0)
                    onDateClicked(startTime)
                },
                onDoubleClick = {
                    onDateDoubleTapped(day.date)
                },
                onLongClick = {}
            )
    ) {
        Text(
            text = day.date.dayOfMonth.toString(),
            modifier = Modifier
                .padding(2.dp)
                .fillMaxWidth(),
            color = if (isCurrentMonth) {
                // The today text colour applies only inside the shown month; an in or out date
                // that equals today keeps the other-month colour.
                if (day.date == LocalDate.now()) DayColors.todayText else DayColors.dayText
            } else {
                Color(0xFFB9B9B9)
            },
            fontSize = 12.sp,
            textAlign = TextAlign.Right,
            lineHeight = 16.sp
        )

        // A date with no entry in the map gets no event list at all, only its number.
        dailyEvents?.let { dailyEvents ->
            val events = dailyEvents.allDayEvents + dailyEvents.timedEvents
            // All-day events come first, then timed events, each in the order its own list holds
            // them; the list scrolls on its own inside the cell.
            LazyColumn {
                for (event in events) {
                    item {
                        EventItem(
                            event = event,
                            onEventClicked = onEventClicked
                        )
                    }
                }
                // Trailing space after the last event, added even when both lists are empty.
                item {
                    Spacer(modifier = Modifier.height(4.dp))
                }
            }
        }
    }
}

/**
 * A filled bar of the event colour with the title in the surface colour; clicking it passes the
 * event out.
 */
@Composable
fun EventItem(
    event: CalendarEvent,
    onEventClicked: (CalendarEvent) -> Unit
) {
    // The border scales each RGB channel to 80% and keeps alpha, so a channel at 0.5 becomes 0.4.
    val eventColor = Color(event.color)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(14.dp)
            .padding(1.dp)
            .background(Color(event.color), RoundedCornerShape(2.dp))
            // Border in a darker shade of the event color
            .border(
                BorderStroke(
                    0.5.dp,
                    Color(
                        red = eventColor.red * 0.8f,
                        green = eventColor.green * 0.8f,
                        blue = eventColor.blue * 0.8f,
                        alpha = eventColor.alpha
                    )
                ),
                RoundedCornerShape(2.dp)
            )
            .clickable { onEventClicked(event) },
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = event.title,
            modifier = Modifier.padding(start = 1.dp),
            color = DayColors.surface,
            fontSize = 8.sp,
            textAlign = TextAlign.Start,
            lineHeight = 10.sp,
            maxLines = 1
        )
    }
}

/**
 * A lighter form of an event row: a thin rounded bar in the event colour beside the title, which
 * is drawn in the event text colour.
 */
@Composable
fun EventDot(
    event: CalendarEvent,
    onEventClicked: (CalendarEvent) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(14.dp)
            .padding(1.dp)
            .clickable { onEventClicked(event) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color bar beside the title
        Canvas(
            modifier = Modifier
                .width(3.dp)
                .height(10.dp)
        ) {
            // The corner radius is given in pixels, not dp, so it does not scale with screen
            // density.
            drawRoundRect(
                color = Color(event.color),
                cornerRadius = CornerRadius(2f, 2f)
            )
        }

        Text(
            text = event.title,
            modifier = Modifier.padding(start = 1.dp),
            color = DayColors.eventText,
            fontSize = 8.sp,
            textAlign = TextAlign.Start,
            lineHeight = 10.sp,
            maxLines = 1
        )
    }
}

/**
 * Renders the loaded state as a calendar that only code can scroll; the dates shown depend on
 * which month the scroll lands on.
 */
@Composable
fun MiniMonthContent(
    uiState: MiniMonthUiState.Loaded,
    onEventClicked: (CalendarEvent) -> Unit,
    onDateClicked: (LocalDateTime) -> Unit,
    onDateDoubleTapped: (LocalDate) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // Only the year and month of this value are used, to pick the month to scroll to.
    val currentDate = uiState.currentlyVisibleDate.atStartOfDay()
    val eventsByDate = uiState.dailyEvents

    // Each of these is remembered, so the 201-month range and the week start stay fixed across
    // recompositions even if the clock or locale changes.
    val currentMonth = remember { YearMonth.now() }
    val startMonth = remember { currentMonth.minusMonths(100) }
    val endMonth = remember { currentMonth.plusMonths(100) }
    val firstDayOfWeek = remember { firstDayOfWeekFromLocale() }

    val monthListState = rememberCalendarState(
        startMonth = startMonth,
        endMonth = endMonth,
        firstVisibleMonth = currentMonth,
        firstDayOfWeek = firstDayOfWeek
    )

    // This runs every time the box's position is reported and starts a new scroll each time, which
    // is how the calendar follows currentlyVisibleDate while user scrolling is off.
    Box(modifier = Modifier.fillMaxSize().onGloballyPositioned {
        coroutineScope.launch {
            monthListState.scrollToMonth(YearMonth.from(currentDate))
        }
    }) {

        // With ContentHeightMode.Fill the week rows stretch to fill the height, and dayContent and
        // monthHeader are recomposed with the latest event map.
        HorizontalCalendar(
            state = monthListState,
            // Not paged, like the week header: the paged fling of the calendar library served here
            // (2.5.0) needs a snapping class that Compose 1.7 no longer has.
            calendarScrollPaged = false,
            userScrollEnabled = false,
            contentHeightMode = ContentHeightMode.Fill,
            dayContent = { day ->
                DayCell(
                    day = day,
                    dailyEvents = eventsByDate[day.date],
                    onEventClicked = onEventClicked,
                    onDateClicked = onDateClicked,
                    onDateDoubleTapped = onDateDoubleTapped,
                )
            },
            monthHeader = {
                WeekDayHeader()
            },
        )
    }
}

/**
 * Connects the view model to the screen: it collects the state while the lifecycle allows and
 * forwards all callbacks unchanged.
 */
@Composable
fun MiniMonthPage(
    viewModel: MiniMonthCalendarViewModel,
    date: LocalDate,
    onEventClicked: (CalendarEvent) -> Unit,
    onDateClicked: (LocalDateTime) -> Unit,
    onDateDoubleTapped: (LocalDate) -> Unit,
) {
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()

    // Keyed on date, so selectDate runs on the first composition and again only when the date
    // changes, not on every recomposition.
    LaunchedEffect(date) {
        viewModel.selectDate(date)
    }

    // The explicit cast is needed because uiState is a delegated property, which Kotlin cannot
    // smart cast; any other state renders nothing.
    when (uiState) {
        is MiniMonthUiState.Loading -> LoadingIndicator()

        is MiniMonthUiState.Loaded -> MiniMonthContent(
            uiState = uiState as MiniMonthUiState.Loaded,
            onEventClicked = onEventClicked,
            onDateClicked = onDateClicked,
            onDateDoubleTapped = onDateDoubleTapped,
        )

        else -> {}
    }
}

@Composable
fun WeekDayHeader() {
    // Days of the week, starting from the locale's first day
    val pivot = 7 - firstDayOfWeekFromLocale().ordinal
    // The pivot rotates the enum so the locale's first day leads: MONDAY (ordinal 0) gives pivot
    // 7, so Monday to Sunday unchanged, while SUNDAY (ordinal 6) gives pivot 1, so Sunday followed
    // by Monday to Saturday.
    val daysOfWeek = DayOfWeek.entries.takeLast(pivot) + DayOfWeek.entries.dropLast(pivot)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(DayColors.weekHeaderBackground)
    ) {
        for (dayOfWeek in daysOfWeek) {
            // Short names in the default locale, each in an equal-weight column to match the seven
            // day columns below.
            val displayName =
                dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
            Text(
                text = displayName,
                modifier = Modifier.weight(1f),
                color = DayColors.dayText,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                lineHeight = 12.sp
            )
        }
    }
}
