package app.calendar4

import java.time.format.DateTimeFormatter
import java.util.regex.Pattern

/**
 * Represents recurrence settings for an event.
 *
 * @property rrule The RRULE string.
 * @property rdate The RDATE string.
 * @property exRule The EXRULE string.
 * @property exDate The EXDATE string.
 */
data class Recurrence(
  val rrule: String,
  val rdate: String,
  val exRule: String,
  val exDate: String
) {
  /**
   * Extracts the dates listed in [exDate].
   *
   * @return A comma-separated string of date or date-time values.
   */
  fun formatDates(): String {
    val formattedDates = mutableListOf<String>()

    // Values of 8 characters or fewer are skipped, so the result is an empty string.
    exDate.takeIf { it.length > 8 }?.let {
      // Each line is split on commas and semicolons, and tokens not starting with a digit are
      // dropped.
      it.split("\n").forEach { date ->
        date.split(",", ";").filter { nextDate -> nextDate.isNotEmpty() && nextDate[0].isDigit() }
          .forEach { nextDate ->
            if (nextDate.endsWith("Z")) {
              // UTC values keep their date and time but lose the trailing Z.
              val inputFormat = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'")
              val outputFormat = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss")
              // Throws DateTimeParseException when a Z-suffixed token doesn't match the input
              // pattern.
              val parsedDate = inputFormat.parse(nextDate)
              formattedDates.add(outputFormat.format(parsedDate))
            } else {
              // Throws if the token has fewer than 8 characters; only the leading date part is
              // kept.
              val fd = nextDate.substring(0, 8)
              if (Pattern.compile("[0-9]+").matcher(fd).matches()) {
                formattedDates.add(fd)
              }
            }
          }
      }
    }

    return formattedDates.joinToString(",")
  }
}
