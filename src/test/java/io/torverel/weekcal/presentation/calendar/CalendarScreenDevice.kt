package io.torverel.weekcal.presentation.calendar

import android.Manifest
import android.app.Application
import android.content.Context
import android.provider.CalendarContract
import android.provider.Settings
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import app.calendar3.millis
import devicehost.CalendarProviderStandIn
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset

/**
 * The device the calendar-screen tests start from: the provider stand-in registered with calendar access
 * granted, a 24-hour clock, onboarding seen, and a "Work" calendar holding today's all-day "Offsite" and
 * the overlapping "Planning" and "Review" around the current hour (which the week opens on).
 */
fun todaysWorkEvents(app: Application): CalendarProviderStandIn {
    val provider = Robolectric.setupContentProvider(CalendarProviderStandIn::class.java, CalendarContract.AUTHORITY)
    shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
    Settings.System.putString(app.contentResolver, Settings.System.TIME_12_24, "24")
    app.getSharedPreferences("prefsSource", Context.MODE_PRIVATE).edit().putBoolean("hasSeenOnboarding", true).commit()
    val resolver = app.contentResolver
    val today = LocalDate.now()
    CalendarProviderStandIn.addLocalCalendar(resolver, "Work", 0xFF1565C0.toInt())
    CalendarProviderStandIn.addAllDayEvent(resolver, "Work", "Offsite", utcDay(today), utcDay(today.plusDays(1)))
    val hour = minOf(LocalTime.now().hour, 20)
    CalendarProviderStandIn.addEvent(resolver, "Work", "Planning", millis(today.atTime(hour, 0)), millis(today.atTime(hour + 2, 0)))
    CalendarProviderStandIn.addEvent(resolver, "Work", "Review", millis(today.atTime(hour + 1, 0)), millis(today.atTime(hour + 3, 0)))
    return provider
}

/** The bounds of the node showing [text] on the screen (not clipped away on a neighbouring page), if any. */
fun ComposeTestRule.shown(text: String): Rect? {
    val width = onRoot().fetchSemanticsNode().size.width
    return onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes()
        .map { it.boundsInRoot }.firstOrNull { !it.isEmpty && it.center.x in 0f..width.toFloat() }
}

fun utcDay(day: LocalDate): Long = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
