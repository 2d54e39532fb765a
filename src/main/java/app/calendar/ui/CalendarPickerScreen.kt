/*
 * Renders a calendar picker as a scrolling list: a top spacer, then, for each group in the picker
 * state, a section with an uppercased title and a card of tappable calendar rows. Each row shows
 * the calendar's color dot and name, plus a check mark when it equals the selected calendar. Taps
 * go straight to the onCalendarSelected callback. The function keeps no state of its own, so the
 * check mark moves only when the caller passes a new state with a different selected calendar.
 */
package app.calendar.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calendar4.Calendar2 as Calendar
import theme.BackgroundColor as BackgroundDark
import theme.SurfaceColor as RowBackgroundDark
import theme.TextPrimary
import theme.TextSecondary
import io.torverel.weekcal.R
import io.torverel.weekcal.presentation.calendar.picker.CalendarPickerState

/**
 * Accepts the picker state only in its Pick form, and each composition builds the list from
 * uiState.calendars in that collection's iteration order.
 */
@Composable
fun Show(uiState: CalendarPickerState.Pick, onCalendarSelected: (Calendar) -> Unit) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .background(BackgroundDark)
    ) {
        // The first lazy item is the shared 20 dp spacer, which keeps the first group title off
        // the top edge.
        item(content = ComposableConstants.headerLambda)

        // Each entry is destructured into a group title and its calendars. The whole group, title
        // and every row, forms a single lazy item, so laziness applies to whole groups, not to
        // individual rows.
        uiState.calendars.forEach { (type, calendarList) ->
            // Group Header
            item {
                // The 20 dp bottom padding separates one group's card from the next group's title.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Nagłówek grupy
                    Text(
                        text = type.uppercase(),
                        color = TextSecondary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier
                            .padding(start = 16.dp, bottom = 6.dp)
                    )

                    // Kontener na wiersze kalendarzy
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .background(RowBackgroundDark), // Ciemne tło karty
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Rows follow calendarList order, and every row, the last one included,
                        // gets a divider beneath it, inset 16 dp from the left.
                        calendarList.forEach { cal ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(56.dp)
                                    .clickable { onCalendarSelected(cal) },
                                horizontalArrangement = Arrangement.SpaceEvenly,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Weight 3f is the only weight in the row, so this part takes all
                                // the width the check icon leaves, and the whole row when there is
                                // no icon.
                                Row(
                                    modifier = Modifier
                                        .weight(3f)
                                        .padding(start = 16.dp),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Kolorowa kropeczka kalendarza
                                    Canvas(
                                        modifier = Modifier
                                            .size(8.dp),
                                        onDraw = { drawCircle(color = Color(cal.color)) })

                                    // Nazwa kalendarza
                                    Text(
                                        text = cal.name,
                                        modifier = Modifier.padding(start = 6.dp),
                                        color = TextPrimary,
                                        fontSize = 16.sp
                                    )
                                }

                                // Check Icon (jeśli wybrany)
                                if (cal == uiState.selectedCalendar) {
                                    // The match uses ==, so the check appears on each row whose
                                    // calendar equals uiState.selectedCalendar; if none matches,
                                    // no row is checked.
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_check_24dp),
                                        contentDescription = stringResource(id = R.string.text_is_current_calendar),
                                        modifier = Modifier
                                            .align(alignment = Alignment.CenterVertically)
                                            .padding(end = 16.dp)
                                    )
                                }
                            }

                            // Divider pod każdym wierszem
                            HorizontalDivider(
                                modifier = Modifier.padding(start = 16.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}
