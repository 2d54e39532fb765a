/*
 * Renders a scrollable picker of calendars grouped by owner, driven entirely by the map in
 * uiState.calendars. A top row reflects and toggles every calendar at once. Each owner then gets a
 * header, a row that toggles all of that owner's calendars, and one row per calendar with a
 * checkbox, its name and a color entry. The composable keeps no state of its own: taps are only
 * reported through the callbacks, and checked states are read back from uiState, so nothing
 * changes on screen until the caller updates that state.
 */
package app.calendar.picker

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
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
import app.calendar3.findEventById as findCalendarColor
import io.torverel.weekcal.presentation.calendar.picker.CalendarPickerState
import theme.PickerColors

/**
 * Owner-level callbacks receive the owner key exactly as it appears in uiState.calendars.
 * Per-calendar callbacks receive the calendar object itself.
 */
@Composable
fun CalendarList(
    uiState: CalendarPickerState.View,
    onCalendarEnabledChanged: (Calendar, Boolean) -> Unit,
    onCalendarColorClicked: (Calendar) -> Unit,
    onEnableAllCalendars: () -> Unit,
    onDisableAllCalendars: () -> Unit,
    onEnableAllCalendarsForOwner: (String) -> Unit,
    onDisableAllCalendarsForOwner: (String) -> Unit,
) {
    // The first item is the global toggle. After it comes one item per owner, and each owner item
    // holds that owner's whole section, so a section is composed as one unit rather than row by
    // row.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = PickerColors.BackgroundSurface,
            ),
    ) {
        item {
            // Toggles the calendars of every owner at once
            val allEnabled = uiState.calendars.values.all { calendars -> calendars.all { it.enabled } }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 56.dp)
                    .clickable {
                        // The callback chosen is the opposite of the state shown, so a mixed state
                        // always resolves to enabling all.
                        if (allEnabled) {
                            onDisableAllCalendars()
                        } else {
                            onEnableAllCalendars()
                        }
                    },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null onCheckedChange leaves the checkbox display-only, so the Row's clickable
                // handles every tap on this line.
                Checkbox(
                    checked = allEnabled,
                    onCheckedChange = null,
                )
            }
        }

        // Owners appear in the map's iteration order. isEnabled is computed here, outside the item
        // lambda, so it is recomputed on each recomposition of the list content.
        uiState.calendars.forEach { (owner, ownerCalendars) ->
            val isEnabled = ownerCalendars.all { it.enabled }
            item {
                // ===================== Section Header ========================
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 20.dp),
                ) {
                    // Upper-casing is only for display; the callbacks below still receive the
                    // unchanged owner string.
                    Text(
                        modifier = Modifier
                            .padding(start = 16.dp, bottom = 6.dp),
                        text = owner.uppercase(),
                        fontWeight = FontWeight(600),
                        fontSize = 12.sp,
                        color = PickerColors.TextSecondary,
                    )

                    // =====================  Section Calendars ========================
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = PickerColors.BackgroundElevated,
                            ),
                    ) {
                        // This uses the same all-enabled rule as the global row, applied to one
                        // owner. An owner with no calendars counts as enabled and offers the
                        // disable action.
                        Box(
                            modifier = Modifier
                                .height(56.dp)
                                .fillMaxWidth()
                                .clickable {
                                    if (isEnabled) {
                                        onDisableAllCalendarsForOwner(owner)
                                    } else {
                                        onEnableAllCalendarsForOwner(owner)
                                    }
                                },
                            contentAlignment = Alignment.CenterStart,
                        ) {
                            // Each label comes from a different string resource, formatted with
                            // the owner, and matches the action a tap would take.
                            Text(
                                modifier = Modifier.padding(start = 16.dp),
                                text = if (isEnabled) {
                                    stringResource(2131951957, owner)
                                } else {
                                    stringResource(2131952395, owner)
                                },
                                color = PickerColors.TextPrimary,
                                fontSize = 16.sp,
                                lineHeight = 24.sp,
                            )
                        }

                        // A divider is drawn before every calendar row, including the first, which
                        // separates it from the owner toggle row.
                        ownerCalendars.forEach { calendar ->
                            val calendarColor = findCalendarColor(calendar.defaultReminder())
                            HorizontalDivider(modifier = Modifier.padding(start = 16.dp))
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .heightIn(min = 56.dp)
                                    .clickable {
                                        // A row tap sends the negation of the current flag, while
                                        // the checkbox sends its new value directly. Both go
                                        // through the same callback, so the caller sees one kind
                                        // of event.
                                        onCalendarEnabledChanged(calendar, !calendar.enabled)
                                    },
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Weights of 3f and 1f split the row's width three to one between
                                // the name part and the color part.
                                Row(
                                    modifier = Modifier.weight(3f),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // Unlike the global checkbox, this one handles its own taps as
                                    // well as the row's.
                                    Checkbox(
                                        checked = calendar.enabled,
                                        onCheckedChange = {
                                            onCalendarEnabledChanged(calendar, it)
                                        },
                                        colors =
                                            CheckboxDefaults.colors(
                                                checkedColor = PickerColors.PrimaryBlue,
                                                uncheckedColor = PickerColors.PrimaryBlue,
                                                checkmarkColor = PickerColors.BackgroundElevated,
                                            ),
                                    )
                                    Text(
                                        text = calendar.name,
                                        color = PickerColors.TextPrimary,
                                        fontSize = 16.sp,
                                    )
                                }

                                // Color dot, color name and an icon; opens the color choice
                                Row(
                                    modifier = Modifier
                                        .weight(1f)
                                        .clickable { onCalendarColorClicked(calendar) },
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // The dot takes its color straight from defaultReminder(), so
                                    // it is drawn even when the name lookup found nothing.
                                    Canvas(modifier = Modifier.size(8.dp)) {
                                        drawCircle(color = Color(calendar.defaultReminder()))
                                    }
                                    // A missing match or a null nameRes falls back to a fixed
                                    // string resource.
                                    Text(
                                        text = stringResource(calendarColor?.nameRes ?: 2131951825),
                                        modifier = Modifier.padding(start = 6.dp),
                                        color = PickerColors.TextSecondary,
                                        fontSize = 16.sp,
                                    )
                                    // The icon has a content description, so accessibility
                                    // services can announce it.
                                    Icon(
                                        painter = painterResource(2131231162),
                                        contentDescription = stringResource(2131951765),
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
