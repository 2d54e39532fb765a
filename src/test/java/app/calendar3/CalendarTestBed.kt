package app.calendar3

import android.Manifest
import android.provider.CalendarContract
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.test.core.app.ApplicationProvider
import app.di.SavedStateOwner
import app.di.ViewModelComponent
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import devicehost.CalendarProviderStandIn
import io.torverel.weekcal.WeekCalApplication
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * The calendar data layer as the app's components join it, over the device's calendar provider
 * (its stand-in, registered for com.android.calendar) with calendar access granted.
 */
class CalendarTestBed : AutoCloseable {
    val app: WeekCalApplication = ApplicationProvider.getApplicationContext()
    val resolver = app.contentResolver!!

    private val provider = Robolectric.setupContentProvider(CalendarProviderStandIn::class.java, CalendarContract.AUTHORITY)

    init {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
    }

    /** The view-model component as the activity builds it (app component, retained component). */
    val component: ViewModelComponent = run {
        val holder = SavedStateHandleHolder::class.java.getDeclaredConstructor(CreationExtras::class.java)
            .apply { isAccessible = true }.newInstance(null)
        val owner = app.component.retainedComponentBuilder().savedStateHandleHolder(holder).build() as SavedStateOwner
        ViewModelComponent(app.component, owner, SavedStateHandle())
    }

    fun events() = component.provideCalendarDataSource()

    fun calendars() = component.provideContentResolverDataSource()

    /** A local calendar account the device adds; [color] as the provider keeps it (ARGB int). */
    fun addCalendar(name: String, color: Long): Long =
        CalendarProviderStandIn.addLocalCalendar(resolver, name, color.toInt())

    /** An event another app adds, at local times. */
    fun addEvent(calendarId: Long, title: String, start: LocalDateTime, end: LocalDateTime): Long =
        CalendarProviderStandIn.addEvent(resolver, calendarId, title, millis(start), millis(end))

    override fun close() {
        component.scope.databaseProvider.get().close()
        provider.shutdown()
    }
}

fun millis(time: LocalDateTime): Long = time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

/** [day] of December 2026 (past 31 into January), at [hour]:[minute]. */
fun at(day: Int, hour: Int, minute: Int = 0): LocalDateTime =
    LocalDateTime.of(2026, 12, 1, hour, minute).plusDays(day - 1L)
