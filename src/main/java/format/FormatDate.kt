package format

import androidx.compose.runtime.Composable
import app.calendar2.RepeatEnd
import app.recurrence.endRuleLabel

/**
 * The end of a repeat as the event form's "End repeat" row shows it: the last day, "after n times"
 * or "forever" (the repeat editor's labels).
 */
@Composable
fun formatDate(end: RepeatEnd): String = end.endRuleLabel()
