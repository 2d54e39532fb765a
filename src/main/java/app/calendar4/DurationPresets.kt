/*
 * Holds two fixed, ordered lists of DurationOption values: shortDurations runs from five minutes
 * to two hours, and longDurations runs from one day to two weeks.
 */
package app.calendar4

object DurationPresets {

    val shortDurations = listOf(
        DurationOption.FIVE_MINUTES,
        DurationOption.FIFTEEN_MINUTES,
        DurationOption.THIRTY_MINUTES,
        DurationOption.FORTY_FIVE_MINUTES,
        DurationOption.ONE_HOUR,
        DurationOption.TWO_HOURS
    )

    val longDurations = listOf(
        DurationOption.ONE_DAY,
        DurationOption.TWO_DAYS,
        DurationOption.THREE_DAYS,
        DurationOption.FIVE_DAYS,
        DurationOption.ONE_WEEK,
        DurationOption.TWO_WEEKS
    )
}
