package app.calendar4

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.torverel.weekcal.R

/**
 * The calendar's page type; its name is what the preferences store as "selectedCalendarType".
 * [icon] and [title] are what the view-type popup and the bottom bar show for it; a premium type
 * is open to subscribers only (the day view: others reach the paywall instead).
 */
enum class CalendarViewMode(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    val isPremium: Boolean,
) {
    DAILY(R.drawable.ic_calendar, R.string.view_type_day, true),
    WEEKLY(R.drawable.ic_view_week, R.string.view_type_week, false),
    MONTHLY(R.drawable.ic_month, R.string.view_type_month, false),
}
