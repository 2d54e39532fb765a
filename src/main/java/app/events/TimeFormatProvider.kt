package app.events

import android.text.format.DateFormat
import app.calendar3.EventStoreHolder
import app.calendar4.TimeFormat

class TimeFormatProvider(val settings: EventStoreHolder) {
    /**
     * Reads the device's 24-hour setting on every call. The result is not cached.
     */
    fun getTimeFormat(): TimeFormat {
        return if (DateFormat.is24HourFormat(settings.store.context)) TimeFormat.F_24_HOURS else TimeFormat.F_12_HOURS
    }

    /** The same as getTimeFormat(), under the call form the week page uses. */
    operator fun invoke(): TimeFormat = getTimeFormat()
}
