package app.calendar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import app.calendar.util.defaultFirstDayOfWeek
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

/**
 * Creates a [DateRangeState] for a calendar date range. The state is remembered and saved
 * with [DateRangeState.Saver].
 *
 * @param startDate The first date of the range.
 * @param endDate The end date for the range.
 * @param today The current date.
 * @param firstDayOfWeek The first day of each week.
 */
@Composable
fun rememberDateRange(
    startDate: LocalDate = YearMonth.now().atDay(1),
    endDate: LocalDate = YearMonth.now().atEndOfMonth(),
    today: LocalDate = LocalDate.now(),
    firstDayOfWeek: DayOfWeek = defaultFirstDayOfWeek(),
): DateRangeState =
    rememberSaveable(
        startDate,
        endDate,
        today,
        firstDayOfWeek,
        saver = DateRangeState.Saver,
    ) {
        // The four inputs are the keys of rememberSaveable, so a new state is built whenever any
        // of them changes; otherwise the saved state is restored. By default the range spans the
        // current month.
        DateRangeState(
            startDate = startDate,
            endDate = endDate,
            today = today,
            firstDayOfWeek = firstDayOfWeek,
            null,
        )
    }
