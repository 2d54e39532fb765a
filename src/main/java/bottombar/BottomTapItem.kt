package bottombar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.torverel.weekcal.R

/**
 * The items of the calendar's bottom bar. [label] is drawn under the icon when [hasLabel], and is
 * the icon's content description either way. CalendarView's icon follows the view type.
 */
enum class BottomTapItem(
    @DrawableRes val iconRes: Int,
    @StringRes val label: Int,
    val hasLabel: Boolean,
) {
    Calendars(R.drawable.bottom_bar_calendar_picker, R.string.calendars, true),
    Today(R.drawable.ic_today, R.string.today, true),
    CalendarView(R.drawable.ic_view_week, R.string.calendar_view, false),
    Add(R.drawable.ic_add, R.string.add_event, true),
    Settings(R.drawable.ic_settings, R.string.settings, true),
}
