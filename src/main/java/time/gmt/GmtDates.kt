/*
 * Builds a GmtDate from a millisecond timestamp, or from the current time when it is null.
 */
package time.gmt

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

val GMT_ZONE = TimeZone.getTimeZone("GMT")

fun getGmtDate(timestamp: Long?): GmtDate {
    val cal = Calendar.getInstance(GMT_ZONE, Locale.ROOT)!!
    if (timestamp != null) cal.timeInMillis = timestamp
    val offset = cal[Calendar.ZONE_OFFSET] + cal[Calendar.DST_OFFSET]
    // Calendar numbers Sunday 1 and Monday 2, so (day + 5) % 7 maps Monday to index 0 and Sunday
    // to 6. Calendar months are already 0-based.
    return GmtDate(
        seconds = cal[Calendar.SECOND],
        minutes = cal[Calendar.MINUTE],
        hours = cal[Calendar.HOUR_OF_DAY],
        dayOfWeek = WeekDay.values()[(cal[Calendar.DAY_OF_WEEK] + 5) % 7],
        dayOfMonth = cal[Calendar.DAY_OF_MONTH],
        dayOfYear = cal[Calendar.DAY_OF_YEAR],
        month = Month.values()[cal[Calendar.MONTH]],
        year = cal[Calendar.YEAR],
        timestamp = cal.timeInMillis + offset
    )
}
