/*
 * Holds a GMT calendar breakdown together with its millisecond timestamp. Ordering looks only at
 * timestamp, while equality and hashing use all nine fields. So two values can compare as 0 yet be
 * unequal when their breakdowns differ.
 */
package time.gmt

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay

class GmtDate(
    val seconds: Int,
    val minutes: Int,
    val hours: Int,
    val dayOfWeek: WeekDay,
    val dayOfMonth: Int,
    val dayOfYear: Int,
    val month: Month,
    val year: Int,
    val timestamp: Long
) : Comparable<GmtDate> {
    /**
     * The earlier timestamp sorts first; for example, 1000 against 2000 returns a negative value.
     */
    override fun compareTo(other: GmtDate): Int = timestamp.compareTo(other.timestamp)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GmtDate) return false

        if (seconds != other.seconds) return false
        if (minutes != other.minutes) return false
        if (hours != other.hours) return false
        if (dayOfWeek != other.dayOfWeek) return false
        if (dayOfMonth != other.dayOfMonth) return false
        if (dayOfYear != other.dayOfYear) return false
        if (month != other.month) return false
        if (year != other.year) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    /**
     * Combines the fields in declaration order with multiplier 31, so objects that equals accepts
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = seconds
        result = 31 * result + minutes
        result = 31 * result + hours
        result = 31 * result + dayOfWeek.hashCode()
        result = 31 * result + dayOfMonth
        result = 31 * result + dayOfYear
        result = 31 * result + month.hashCode()
        result = 31 * result + year
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        // The printed name is GMTDate, which differs from the class name.
        return "GMTDate(" +
                "seconds=$seconds, " +
                "minutes=$minutes, " +
                "hours=$hours, " +
                "dayOfWeek=$dayOfWeek, " +
                "dayOfMonth=$dayOfMonth, " +
                "dayOfYear=$dayOfYear, " +
                "month=$month, " +
                "year=$year, " +
                "timestamp=$timestamp)"
    }
}
