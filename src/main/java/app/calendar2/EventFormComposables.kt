/*
 * Draws the event edit form as stateless Compose UI. EventEditor stacks five card sections inside
 * one vertically scrolling column, with a 16dp gap between them: title and location, date and
 * time, reminders, color/calendar/repeat, and URL and notes. Every value comes in as a parameter,
 * and every edit or tap goes out through a callback. The caller owns the event state and must pass
 * updated values back before the form shows a change. Local state is limited to scroll positions,
 * focus and keyboard handling in IconTextField, and the guard that stops the place search from
 * opening twice.
 */
package app.calendar2

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.torverel.weekcal.R
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import config.keys.hasApiKey as placesEnabled
import format.formatDate
import timber.log.Timber
import app.calendar4.DurationOption as DurationPreset
import app.calendar4.DurationPresets
import app.calendar4.CalendarColor as EventColor
import app.calendar2.ReminderForm as Reminder
import app.calendar2.CalendarView as EventCalendar
import app.calendar2.RepeatingForm as RepeatRule
import app.calendar2.DailyRepeatingForm as DailyRepeat
import app.calendar2.WeeklyRepeatingForm as WeeklyRepeat
import app.calendar2.MonthlyRepeatingForm as MonthlyRepeat
import app.calendar2.YearlyRepeatingForm as YearlyRepeat
import theme.AccentColor
import theme.BackgroundColor
import theme.CardColor
import theme.DividerColor
import theme.LabelColor
import theme.SwitchTrackColor
import theme.TextColor

/* ─────────────────────────────────────────────────────────────────────────────
   Main editor
   ───────────────────────────────────────────────────────────────────────────── */

@Composable
fun EventEditor(
    title: String,
    location: String,
    allDay: Boolean,
    startDate: String,
    startTime: String,
    endDate: String,
    endTime: String,
    durationPreset: DurationPreset?,
    reminders: List<Reminder>,
    color: EventColor?,
    calendar: EventCalendar,
    repeat: RepeatRule?,
    url: String,
    notes: String,
    onTitleChanged: (String) -> Unit,
    onLocationChanged: (String) -> Unit,
    onAllDayChanged: (Boolean) -> Unit,
    onDurationPresetChanged: (DurationPreset) -> Unit,
    onColorClick: (EventColor?) -> Unit,
    onCalendarClick: (EventCalendar) -> Unit,
    onUrlChanged: (String) -> Unit,
    onNotesChanged: (String) -> Unit,
    onTemplatesClicked: () -> Unit,
    openStartDatePicker: () -> Unit,
    openStartTimePicker: () -> Unit,
    openEndDatePicker: () -> Unit,
    openEndTimePicker: () -> Unit,
    onReminderClick: (Reminder?) -> Unit,
    onRepeatClick: () -> Unit,
    showKeyboard: Boolean,
    onKeyboardDisplayed: () -> Unit,
    // Save sits in the route's top bar; the editor takes the action but shows no button for it.
    onSaveClick: () -> Unit = {},
) {
    // Padding is applied before background, so the 12dp outer margin is not painted with
    // BackgroundColor. verticalScroll comes last, so the whole stack of sections scrolls as one.
    // There is no bottom padding, so the last card ends flush with the scroll content.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 12.dp, end = 12.dp)
            .background(BackgroundColor)
            .verticalScroll(rememberScrollState())
    ) {
        // Only this section receives showKeyboard, so the title field is the one that can take
        // focus and raise the keyboard when the editor first appears.
        TitleLocationSection(
            title,
            location,
            onTitleChanged,
            onLocationChanged,
            onTemplatesClicked,
            showKeyboard,
            onKeyboardDisplayed
        )
        VerticalSpacer()
        // The section switches between timed and all-day layouts on its own. The caller only has
        // to react to onAllDayChanged and the picker callbacks.
        DateTimeSection(
            allDay,
            startDate,
            startTime,
            endDate,
            endTime,
            durationPreset,
            onAllDayChanged,
            onDurationPresetChanged,
            openStartDatePicker,
            openStartTimePicker,
            openEndDatePicker,
            openEndTimePicker
        )
        VerticalSpacer()
        // Passes reminders in list order. Row labels are numbered by position, so reordering the
        // list renumbers the rows.
        RemindersSection(reminders, onReminderClick)
        VerticalSpacer()
        // The color callback receives the current color, which may be null. The calendar callback
        // receives the current calendar.
        CalendarSection(color, calendar, repeat, onColorClick, onCalendarClick, onRepeatClick)
        VerticalSpacer()
        UrlAndNotesSection(
            url,
            notes,
            onUrlChanged,
            onNotesChanged
        )
    }
}

/* ─────────────────────────────────────────────────────────────────────────────
   TitleLocationSection
   Title and location fields; the location field can open the place search.
   ───────────────────────────────────────────────────────────────────────────── */
@Composable
fun TitleLocationSection(
    title: String,
    location: String,
    onTitleChanged: (String) -> Unit,
    onLocationChanged: (String) -> Unit,
    onAddToTemplateClicked: () -> Unit,
    showKeyboard: Boolean,
    onKeyboardDisplayed: () -> Unit = {},
) {
    // The context builds the place-search intent and is also handed to InputWithIconContent.
    val context = LocalContext.current
    // Set while the place search screen is open, so it is not launched twice.
    var hasApiKeyLaunched by remember { mutableStateOf(false) }

    // Handles the place-search result. RESULT_OK with a non-null place name replaces the location
    // text. RESULT_ERROR logs the status message. A cancel or a result with null data changes
    // nothing.
    val locationSearchLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        val data = it.data
        if (data != null) {
            if (it.resultCode == Activity.RESULT_OK) {
                // Only Place.Field.NAME is requested when launching, so the name is the only field
                // read back here.
                val name = Autocomplete.getPlaceFromIntent(data).name
                if (name != null) {
                    onLocationChanged(name)
                }
            } else if (it.resultCode == AutocompleteActivity.RESULT_ERROR) {
                val status = Autocomplete.getStatusFromIntent(data)
                Timber.e(status.statusMessage)
            }
        }
        // The flag is reset for every result, including a cancel or an error, so the next tap on
        // the location field can open the search again.
        hasApiKeyLaunched = false
    }

    // When placesEnabled is false, the click handler does nothing, and the location field works
    // only as typed text.
    val onLocationClick: () -> Unit = if (placesEnabled) {
        {
            // Each finished press on the field fires this handler. The flag makes repeated taps
            // before the search screen returns launch it only once.
            if (!hasApiKeyLaunched) {
                val fields = listOf(Place.Field.NAME)
                locationSearchLauncher.launch(
                    Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                        .build(context)
                )
                // The flag is set after launch is called and cleared only in the result callback
                // above.
                hasApiKeyLaunched = true
            }
        }
    } else {
        {}
    }

    Section {
        // The title icon is a button that runs onAddToTemplateClicked. Tapping the field itself
        // uses IconTextField's default no-op onClick.
        IconTextField(
            value = title,
            onValueChanged = onTitleChanged,
            labelRes = R.string.title,
            icon = {
                IconButton(onClick = onAddToTemplateClicked) {
                    Icon(
                        painter = painterResource(R.drawable.ic_title),
                        contentDescription = null
                    )
                }
            },
            imeAction = ImeAction.Next,
            showKeyboard = showKeyboard,
            onKeyboardDisplayed = onKeyboardDisplayed
        )

        // Divider inset of 16dp on the start side only, matching the other dividers between rows
        // in every section.
        HorizontalDivider(Modifier.padding(start = 16.dp), thickness = 0.5.dp, color = DividerColor)

        // Typing goes through onLocationChanged just as a place pick does, so the caller cannot
        // tell typed text from a picked name. ImeAction.Done ends the section's keyboard flow.
        IconTextField(
            value = location,
            onValueChanged = onLocationChanged,
            labelRes = R.string.location,
            icon = {
                Icon(
                    painter = painterResource(R.drawable.ic_pin),
                    contentDescription = location
                )
                // Opens the location in the maps app.
                InputWithIconContent(location, context)()
            },
            onClick = onLocationClick,
            imeAction = ImeAction.Done
        )
    }
}

/* ─────────────────────────────────────────────────────────────────────────────
   CalendarSection (color, calendar and repeat rows)
   ───────────────────────────────────────────────────────────────────────────── */
@Composable
fun CalendarSection(
    color: EventColor?,
    calendar: EventCalendar,
    repeat: RepeatRule?,
    onColorClick: (EventColor?) -> Unit,
    onCalendarClick: (EventCalendar) -> Unit,
    onRepeatClick: () -> Unit,
) = Section {

    // A null color shows the "none" string and no dot, because color is null-propagated into both
    // the label and the dot color.
    LabeledValueRow(
        label = stringResource(R.string.color),
        value = stringResource(color?.nameRes ?: R.string.none),
        color = color?.value?.let { Color(it) },
        onClick = { onColorClick(color) }
    )

    HorizontalDivider(Modifier.padding(start = 16.dp), thickness = 0.5.dp, color = DividerColor)

    // The calendar row always draws a dot, built from calendar.color.
    LabeledValueRow(
        label = stringResource(R.string.form_calendar),
        value = calendar.name,
        color = Color(calendar.color),
        onClick = { onCalendarClick(calendar) }
    )

    HorizontalDivider(Modifier.padding(start = 16.dp), thickness = 0.5.dp, color = DividerColor)

    // Checks run in the order daily, monthly, weekly, yearly. A null repeat, or any other
    // RepeatingForm subtype, shows "never".
    val repeatText = when (repeat) {
        is DailyRepeat -> stringResource(R.string.daily)
        is MonthlyRepeat -> stringResource(R.string.monthly)
        is WeeklyRepeat -> stringResource(R.string.weekly)
        is YearlyRepeat -> stringResource(R.string.yearly)
        else -> stringResource(R.string.never)
    }

    LabeledValueRow(
        label = stringResource(R.string.form_repeats),
        value = repeatText,
        onClick = onRepeatClick
    )

    // The end-repeat row appears only when a rule exists. It opens the same repeat callback as the
    // row above, showing repeat.until through formatDate.
    if (repeat != null) {
        LabeledValueRow(
            label = stringResource(R.string.end_repeat),
            value = formatDate(repeat.until),
            onClick = onRepeatClick
        )
    }
}

/* ─────────────────────────────────────────────────────────────────────────────
   DateTimeSection (All-day + pickers + quick duration)
   ───────────────────────────────────────────────────────────────────────────── */

@Composable
fun DateTimeSection(
    allDay: Boolean,
    startDate: String,
    startTime: String,
    endDate: String,
    endTime: String,
    durationPreset: DurationPreset?,
    onAllDayChanged: (Boolean) -> Unit,
    onDurationPresetChanged: (DurationPreset) -> Unit,
    openStartDatePicker: () -> Unit,
    openStartTimePicker: () -> Unit,
    openEndDatePicker: () -> Unit,
    openEndTimePicker: () -> Unit,
) = Section {

    // The all-day row passes the switch state straight to onAllDayChanged. The time chips and the
    // duration list below follow the allDay value passed back in.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(56.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = stringResource(R.string.all_day), color = LabelColor, fontSize = 16.sp)
        Switch(
            checked = allDay,
            onCheckedChange = onAllDayChanged,
            colors = SwitchDefaults.colors(
                checkedThumbColor = AccentColor,
                checkedTrackColor = SwitchTrackColor,
                checkedBorderColor = AccentColor
            )
        )
    }

    HorizontalDivider(Modifier.padding(start = 16.dp), thickness = 0.5.dp, color = DividerColor)

    // Start row. The date chip is capped at 160dp wide and ellipsizes long text on one line. The
    // time chip follows only in timed mode.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(56.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.start),
            color = TextColor,
            fontSize = 16.sp,
            fontWeight = FontWeight(400)
        )
        Row(
            modifier = Modifier.padding(start = 16.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .heightIn(min = 30.dp)
                    .widthIn(max = 160.dp)
                    .background(Color(0xFFE8E8E8), RoundedCornerShape(4.dp))
                    .clickable { openStartDatePicker() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    startDate,
                    Modifier.padding(horizontal = 10.dp),
                    color = TextColor,
                    fontSize = 14.sp,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // In all-day mode the time chip is not composed at all, so the start time cannot be
            // tapped or seen.
            if (!allDay) {
                Box(
                    modifier = Modifier
                        .heightIn(min = 30.dp)
                        .padding(start = 8.dp)
                        .background(Color(0xFFE8E8E8), RoundedCornerShape(4.dp))
                        .clickable { openStartTimePicker() },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        startTime,
                        Modifier.padding(horizontal = 10.dp),
                        color = TextColor,
                        fontSize = 14.sp,
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }

    HorizontalDivider(Modifier.padding(start = 16.dp), thickness = 0.5.dp, color = DividerColor)

    // The end row mirrors the start row and opens the end pickers instead.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(56.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.end),
            color = TextColor,
            fontSize = 16.sp,
            fontWeight = FontWeight(400)
        )
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .heightIn(min = 30.dp)
                    .widthIn(max = 160.dp)
                    .background(Color(0xFFE8E8E8), RoundedCornerShape(4.dp))
                    .clickable { openEndDatePicker() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    endDate,
                    Modifier.padding(horizontal = 10.dp),
                    color = TextColor,
                    fontSize = 14.sp,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // As with start, the end time chip is dropped entirely when allDay is true.
            if (!allDay) {
                Box(
                    modifier = Modifier
                        .height(30.dp)
                        .padding(start = 8.dp)
                        .background(Color(0xFFE8E8E8), RoundedCornerShape(4.dp))
                        .clickable { openEndTimePicker() },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        endTime,
                        Modifier.padding(horizontal = 10.dp),
                        color = TextColor,
                        fontSize = 14.sp,
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }

    HorizontalDivider(Modifier.padding(start = 16.dp), thickness = 0.5.dp, color = DividerColor)

    // The chip row scrolls sideways, so a long preset list still fits on narrow screens.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // All-day mode offers longDurations (days, weeks) and timed mode shortDurations (minutes,
        // hours). The list is swapped whenever allDay changes.
        val durationOptions = if (allDay) {
            DurationPresets.longDurations
        } else {
            DurationPresets.shortDurations
        }

        // A chip is highlighted only when it equals durationPreset. A null preset, or one not in
        // the current list, highlights none. Tapping a chip reports that preset and leaves the
        // date strings to the caller.
        for (opt in durationOptions) {
            Box(
                modifier = Modifier
                    .height(30.dp)
                    .background(
                        if (opt == durationPreset) Color(0x26FF0000) else CardColor,
                        RoundedCornerShape(4.dp)
                    )
                    .clickable { onDurationPresetChanged(opt) },
                contentAlignment = Alignment.Center
            ) {
                // The label comes from formatDuration. For example, a preset of 3600 seconds shows
                // the one-hour plural.
                Text(
                    formatDuration(opt.seconds),
                    Modifier.padding(horizontal = 5.dp),
                    color = AccentColor,
                    fontSize = 14.sp
                )
            }
        }
    }
}

/**
 * Lists one row per reminder, then a final row that adds a new one. Tapping an existing row passes
 * that reminder, and tapping the final row passes null. Each row label is a plural chosen by its
 * 1-based position. With two reminders the quantities are 1, 2, and 3 for the add row. No format
 * arguments are passed, so the count picks only the plural form.
 */
@Composable
fun RemindersSection(
    reminders: List<Reminder>,
    onReminderClick: (Reminder?) -> Unit,
) = Section {
    // Plural labels are read through context.resources, while value strings use stringResource.
    val context = LocalContext.current
    reminders.forEachIndexed { i, r ->
        LabeledValueRow(
            label = context.resources.getQuantityString(R.plurals.form_reminder, i + 1),
            value = stringResource(r.label),
            onClick = { onReminderClick(r) }
        )
        // A divider follows every existing reminder, so the add row is always separated from the
        // last one. With no reminders, the add row stands alone.
        HorizontalDivider(Modifier.padding(start = 16.dp), thickness = 0.5.dp, color = DividerColor)
    }

    LabeledValueRow(
        label = context.resources.getQuantityString(
            R.plurals.form_reminder,
            reminders.size + 1
        ),
        value = stringResource(R.string.none),
        onClick = { onReminderClick(null) }
    )
}

/**
 * The section has a fixed 224dp height. The URL field takes 56dp, and the notes field fills what
 * is left, about 167dp after the 0.5dp divider. Longer notes scroll inside the field instead of
 * growing the card.
 */
@Composable
fun UrlAndNotesSection(
    url: String,
    notes: String,
    onUrlChanged: (String) -> Unit,
    onNotesChanged: (String) -> Unit,
) = Section {
    Column(Modifier.height(224.dp))
    {
        // URL input turns off capitalization and autocorrect, so typed addresses are kept as
        // entered. Next moves on to the notes field.
        TextField(
            value = url,
            onValueChange = onUrlChanged,
            modifier = Modifier
                .height(56.dp)
                .background(CardColor),
            textStyle = TextStyle(color = TextColor, fontSize = 16.sp, fontWeight = FontWeight(400)),
            label = { Text(stringResource(R.string.url)) },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                autoCorrect = false,
                imeAction = ImeAction.Next
            ),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = CardColor,
                unfocusedContainerColor = CardColor,
                focusedIndicatorColor = CardColor,
                unfocusedIndicatorColor = CardColor
            )
        )

        HorizontalDivider(Modifier.padding(start = 16.dp), thickness = 0.5.dp, color = DividerColor)

        // weight(1f) gives notes all remaining height of the 224dp column. Sentence capitalization
        // and autocorrect suit free text, and Done closes input.
        TextField(
            value = notes,
            onValueChange = onNotesChanged,
            modifier = Modifier
                .weight(1f)
                .background(CardColor),
            textStyle = TextStyle(color = TextColor, fontSize = 16.sp, fontWeight = FontWeight(400)),
            label = { Text(stringResource(R.string.notes)) },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                autoCorrect = true,
                imeAction = ImeAction.Done
            ),
            minLines = 3,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = CardColor,
                unfocusedContainerColor = CardColor,
                focusedIndicatorColor = CardColor,
                unfocusedIndicatorColor = CardColor
            )
        )
    }
}

/**
 * Wraps each section in a full-width card with CardColor. The ColumnScope receiver stacks the
 * children vertically, so sections only list their rows and dividers.
 */
@Composable
fun Section(
    content: @Composable ColumnScope.() -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = CardColor)
    ) {
        content()
    }
}

/**
 * A single-line-styled text field with a trailing icon. Taps are reported through onClick, and it
 * can take focus once when first shown.
 */
@Composable
fun IconTextField(
    value: String,
    onValueChanged: (String) -> Unit,
    @StringRes labelRes: Int,
    icon: @Composable () -> Unit,
    onClick: () -> Unit = {},
    imeAction: ImeAction = ImeAction.Next,
    showKeyboard: Boolean = false,
    onKeyboardDisplayed: () -> Unit = {},
) {
    // The remembered requester is attached to the TextField below, so requestFocus targets that
    // field.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // When the field leaves composition, the software keyboard is hidden. Closing the editor
    // therefore does not leave the keyboard open.
    DisposableEffect(Unit) {
        onDispose { keyboardController?.hide() }
    }

    // The key is a remembered FocusRequester and never changes, so this runs once each time the
    // field enters composition. showKeyboard is read only then, and a later switch to true does
    // not focus the field. onKeyboardDisplayed lets the caller clear its flag after focus is
    // requested.
    LaunchedEffect(focusRequester) {
        if (showKeyboard) {
            focusRequester.requestFocus()
            onKeyboardDisplayed()
        }
    }

    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Taps on the field are forwarded to onClick.
        val interactionSource = remember { MutableInteractionSource() }
        // Collects interactions while the field is composed. Only PressInteraction.Release runs
        // onClick, so a press that is cancelled, for example by scrolling, does not count as a
        // tap.
        LaunchedEffect(interactionSource) {
            interactionSource.interactions.collect {
                if (it is PressInteraction.Release) {
                    onClick()
                }
            }
        }

        // weight(1f) lets the field take the row's free width and leaves the icon its natural size
        // at the end. Words capitalization and autocorrect apply to every IconTextField.
        TextField(
            value = value,
            onValueChange = onValueChanged,
            modifier = Modifier
                .weight(1f)
                .background(CardColor)
                .focusRequester(focusRequester),
            textStyle = TextStyle(color = TextColor, fontSize = 16.sp, fontWeight = FontWeight(400)),
            label = { Text(stringResource(labelRes)) },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                autoCorrect = true,
                imeAction = imeAction
            ),
            interactionSource = interactionSource,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = CardColor,
                unfocusedContainerColor = CardColor,
                focusedIndicatorColor = CardColor,
                unfocusedIndicatorColor = CardColor
            )
        )
        // The icon composable is drawn after the field, at the end of the row.
        icon()
    }
}

/* ─────────────────────────────────────────────────────────────────────────────
   Convenience spacers & small components
   ───────────────────────────────────────────────────────────────────────────── */

@Composable
fun VerticalSpacer() =
    androidx.compose.foundation.layout.Spacer(Modifier.height(16.dp))

/**
 * Shows an indeterminate spinner centred in all the space its parent gives it.
 */
@Composable
fun LoadingIndicator() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

/**
 * A full-width 56dp row holds the label on the left and the value right-aligned, with an optional
 * 8dp color dot before the value and a chevron at the end. The click handler covers the whole row.
 */
@Composable
fun LabeledValueRow(
    label: String,
    value: String,
    color: Color? = null,
    onClick: () -> Unit = {},
) {
    // Padding comes before clickable, so the 16dp horizontal margins are outside the tap and
    // ripple area.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(56.dp)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(label, color = LabelColor, fontSize = 16.sp)

        // weight(1f) gives the value group all space between the label and the chevron.
        // Arrangement.End pushes the dot and value to the right edge.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Without a color no dot is drawn, and the value text keeps its 6dp start padding.
            if (color != null) {
                Canvas(Modifier.size(8.dp)) {
                    drawCircle(color)
                }
            }

            Text(value, Modifier.padding(start = 6.dp), color = TextColor, fontSize = 16.sp)
        }

        // The chevron uses the value text as its content description.
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = value
        )
    }
}

/** Formats a duration given in seconds as days, weeks, minutes or hours. */
@Composable
fun formatDuration(seconds: Int): String {
    // Only the largest whole unit is shown, and integer division drops the rest.
    val resources = LocalContext.current.resources
    // Whole days, rounded down. For example, 259200 seconds gives 3, and 86399 seconds gives 0,
    // which falls through to the minutes branch.
    val days = seconds / (24 * 60 * 60)
    return when {
        days > 0 -> {
            // Below seven days the day count is shown. From seven days on it is whole weeks. 14
            // days shows 2 weeks, and 10 days shows 1 week, since the extra 3 days are dropped.
            if (days < 7) resources.getQuantityString(R.plurals.time_days, days, days)
            else resources.getQuantityString(R.plurals.time_weeks, days / 7, days / 7)
        }

        else -> {
            // For durations under a day, whole minutes are used. 5400 seconds gives 90, and
            // anything under 60 seconds gives 0.
            val m = seconds / 60
            // Under 60 minutes the minute count is shown. Otherwise it is whole hours, so 90
            // minutes shows 1 hour and 0 or a negative input shows a minutes plural.
            if (m < 60) resources.getQuantityString(R.plurals.time_minutes, m, m)
            else resources.getQuantityString(R.plurals.time_hours, m / 60, m / 60)
        }
    }
}
