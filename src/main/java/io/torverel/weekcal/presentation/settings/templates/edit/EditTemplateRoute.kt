/*
 * Builds the template editor on top of EditTemplateViewModel, whose state holders the form reads
 * and writes directly. EditTemplateRoute shows a spinner while the state is Loading and
 * TemplateForm after that. Each field writes back through a small handler object bound to the
 * model. Three effects connect the editor to the rest of the app. The model's event channel closes
 * it, with a toast when loading failed. The back-stack entry's saved state brings back the answers
 * of the colour and calendar pickers. The start-time dialog, the repeat sheet and the reminder
 * sheet each hang on a remembered flag that a row sets and the dialog or sheet clears.
 */
package io.torverel.weekcal.presentation.settings.templates.edit

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import app.calendar2.ReminderForm
import app.calendar2.ReminderListUtils
import app.calendar3.findEventById
import app.calendar4.DurationOption
import app.calendar4.PresetColorSets
import app.navigation.handleDeepLink
import app.recurrence.repeatEditor
import app.recurrence.repeatSummary
import reminder.ui.ReminderPicker
import app.ui.components.AppTopBar
import io.torverel.weekcal.R
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import theme.BackgroundColor
import theme.SurfaceColor
import theme.TextPrimary
import theme.TextSecondary

/**
 * The template editor (settings, templates): title, location with the map button, start time,
 * duration, repeat, reminders, colour, calendar, URL and notes; the top bar's tick saves. It opens
 * blank or prefilled from an event (CREATE, eventId) or on a saved template (UPDATE, templateId).
 * The colour and calendar rows open their pickers, whose results come back to this entry as
 * "selectedColor" (ARGB) and "calendarId".
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditTemplateRoute(
    model: EditTemplateViewModel = hiltViewModel(),
    navController: NavHostController,
) {
    // The state is kept as a State object, not a delegated value, so it can be handed to
    // TopBarContent and read through .value below.
    val uiState = model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // This pins the editor's own entry. After navigating to a picker, currentBackStackEntry is the
    // picker's. The pickers write into this entry's saved state, so the effects below must keep
    // listening here.
    val entry = remember { navController.currentBackStackEntry }

    // Saved or not found: the editor closes; a template that can't be loaded says so first. The
    // results wait for the screen to be resumed, as navigating up only happens then.
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(model) {
        // repeatOnLifecycle stops collecting when the screen leaves RESUMED and restarts when it
        // returns. A result sent meanwhile is taken once the editor is resumed again.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            model.eventChannel.receiveAsFlow().collect { result ->
                if (result == TemplateSaveResult.TemplateLoadFailed) {
                    // Only a failed load shows a message; a successful save closes silently.
                    Toast.makeText(context, R.string.template_load_failed, Toast.LENGTH_SHORT).show()
                }
                // Every result, save or load failure, then leaves the editor through
                // handleDeepLink.
                navController.handleDeepLink()
            }
        }
    }
    // The colour picker's answer: a preset's ARGB value, 0 for no colour.
    LaunchedEffect(entry) {
        // getStateFlow starts at null until the picker writes. filterNotNull drops that first
        // null, so only real answers reach the model.
        entry?.savedStateHandle?.getStateFlow<Long?>("selectedColor", null)?.filterNotNull()?.collect {
            // 0 clears the model's colour. Any other value is resolved with findEventById, and the
            // result becomes the colour.
            model.color.value = if (it == 0L) null else findEventById(it)
        }
    }
    // The calendar picker's answer: the chosen calendar's id.
    LaunchedEffect(entry) {
        // An id that is not among calendarChoices leaves the current selection unchanged.
        entry?.savedStateHandle?.getStateFlow<Long?>("calendarId", null)?.filterNotNull()?.collect { id ->
            model.calendarChoices.find { it.id == id }?.let { model.selectedOption.value = it }
        }
    }

    Scaffold(
        topBar = {
            AppTopBar(
                navigationIcon = { NavIconContent(navController)() },
                title = { Text(text = stringResource(R.string.template_editor_title)) },
                actions = { with(TopBarContent(model, uiState)) { invoke() } },
            )
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(BackgroundColor)
        ) {
            // Until loading finishes only the spinner shows, and TemplateForm is not composed at
            // all.
            if (uiState.value is EditState.Loading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            } else {
                TemplateForm(model, navController)
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
private fun TemplateForm(model: EditTemplateViewModel, navController: NavHostController) {
    // The context goes to the location field's trailing icon.
    val context = LocalContext.current
    // The flag lives outside the Column because the time dialog is composed after it.
    val showTimeDialog = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The value is always read from the model's state, so typed text reappears only after the
        // handler has written it there.
        OutlinedTextField(
            value = model.title.value,
            onValueChange = TitleUpdatedReference(model),
            label = { Text(stringResource(R.string.template_title)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        // The trailing icon gets the current location text and the context.
        OutlinedTextField(
            value = model.location.value,
            onValueChange = LocationUpdatedReference(model),
            label = { Text(stringResource(R.string.template_location)) },
            trailingIcon = { TemplateTextField(model.location.value, context) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )

        // The start time shows as zero-padded 24-hour time: hour 9 and minute 5 give "09:05".
        ValueRow(
            label = stringResource(R.string.template_start),
            value = "%02d:%02d".format(model.startHour.intValue, model.startMinute.intValue),
            onClick = ShowSheetAction(showTimeDialog)
        )

        Text(text = stringResource(R.string.template_duration), color = TextSecondary, fontSize = 14.sp)
        // One handler is built for the whole row. Each chip binds it to its own option through
        // SelectDurationAction.
        val onDuration = DurationPresetUpdatedReference(model)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // There is one chip per DurationOption. A chip is selected when its option equals
            // model.duration, so at most one chip shows as selected.
            for (option in DurationOption.entries) {
                FilterChip(
                    selected = model.duration.value == option,
                    onClick = SelectDurationAction(onDuration, option),
                    label = { Text(durationLabel(option)) }
                )
            }
        }

        TemplateRepeat(model)

        TemplateReminders(model)

        // A colour that PresetColorSets counts as no colour is treated like null: the row shows
        // the "no colour" text and no swatch.
        val color = model.color.value?.takeUnless { PresetColorSets.isNoColor(it) }
        // With a real colour, the value text is empty and only the swatch dot shows the colour.
        ValueRow(
            label = stringResource(R.string.template_color),
            value = if (color == null) stringResource(R.string.template_no_color) else "",
            swatch = color?.value,
            onClick = InvokeCallbackAction {
                // The model's current colour, null included, is passed when navigating to the
                // picker.
                NavigateToColorPicker(navController, model)(model.color.value)
            }
        )
        // With no calendar selected, onClick is null, and ValueRow then leaves the row
        // unclickable, so the picker cannot open.
        ValueRow(
            label = stringResource(R.string.template_calendar),
            value = model.selectedOption.value?.name ?: "",
            swatch = model.selectedOption.value?.color,
            onClick = model.selectedOption.value?.let { calendar ->
                InvokeCallbackAction { NavigateToCalendarPicker(navController)(calendar) }
            }
        )

        OutlinedTextField(
            value = model.url.value,
            onValueChange = UrlChangedReference(model),
            label = { Text(stringResource(R.string.template_url)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        // The notes field is not single-line and starts three lines tall, unlike the other text
        // fields.
        OutlinedTextField(
            value = model.notes.value,
            onValueChange = NotesChangedReference(model),
            label = { Text(stringResource(R.string.template_notes)) },
            minLines = 3,
            modifier = Modifier.fillMaxWidth()
        )
    }

    // The dialog stays composed while the flag is true, and every way out of it resets the flag.
    if (showTimeDialog.value) {
        StartTimeDialog(model, showTimeDialog)
    }
}

/** Picks the start time (hour and minute of the day) that events made from the template get. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun StartTimeDialog(model: EditTemplateViewModel, show: MutableState<Boolean>) {
    // The picker starts on the model's stored time and uses a 24-hour clock. Changes stay in this
    // picker state until OK is pressed.
    val state = rememberTimePickerState(
        initialHour = model.startHour.intValue,
        initialMinute = model.startMinute.intValue,
        is24Hour = true
    )
    // Only OK copies hour and minute into the model. Cancel and a tap outside just close the
    // dialog and keep the old start time.
    AlertDialog(
        onDismissRequest = { show.value = false },
        confirmButton = {
            TextButton(onClick = {
                model.startHour.intValue = state.hour
                model.startMinute.intValue = state.minute
                show.value = false
            }) { Text(stringResource(android.R.string.ok)) }
        },
        dismissButton = {
            TextButton(onClick = { show.value = false }) { Text(stringResource(android.R.string.cancel)) }
        },
        text = { TimePicker(state = state) }
    )
}

/**
 * How often events made from the template repeat: the summary, and the repeat editor (in a sheet)
 * that answers through RepeatChangedHandler, or clears the rule when it answers "does not repeat".
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TemplateRepeat(model: EditTemplateViewModel) {
    val showEditor = remember { mutableStateOf(false) }
    ValueRow(stringResource(R.string.template_repeat), repeatSummary(model.repeatingForm.value), onClick = ShowSheetAction(showEditor))
    // The editor is composed only while the sheet is open, and each opening starts from the
    // model's current repeat form.
    if (showEditor.value) {
        ModalBottomSheet(onDismissRequest = { showEditor.value = false }) {
            repeatEditor(
                repeatingForm = model.repeatingForm.value,
                onRepeatSelected = { form -> if (form != null) RepeatChangedHandler(model)(form) else model.repeatingForm.value = null },
                onDismiss = { showEditor.value = false }
            )
        }
    }
}

/**
 * The template's reminders, each opening the reminder picker to replace it, and a row to add one.
 * The picker sheet closes through HideReminderSheetAction (the picker's own close) or
 * HideSheetAction (a swipe or a tap outside).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TemplateReminders(model: EditTemplateViewModel) {
    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded makes the sheet open fully expanded, without a half-height step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val showSheet = remember { mutableStateOf(false) }
    // This is the reminder being replaced; null means the picker is adding a new one.
    val selectedReminder = remember { mutableStateOf<ReminderForm?>(null) }
    // The action gets both the selection and the sheet flag, so a tapped reminder is passed along
    // with opening the sheet.
    val onReminderClicked = ApplySelectionAction(selectedReminder, showSheet)
    Text(text = stringResource(R.string.template_reminders), color = TextSecondary, fontSize = 14.sp)
    for (reminder in model.reminders.value) {
        // Each row is labelled by the reminder's own string resource and has no value text.
        ValueRow(label = stringResource(reminder.label), value = "", onClick = { onReminderClicked(reminder) })
    }
    // The selection is cleared before the sheet opens, so the picker adds a new reminder instead
    // of replacing the last one tapped.
    ValueRow(label = stringResource(R.string.template_add_reminder), value = "", onClick = { selectedReminder.value = null; ShowDialogAction(showSheet)() })
    if (showSheet.value) {
        // A swipe or a tap outside closes through HideSheetAction, which receives no
        // selectedReminder, unlike the picker's own close.
        ModalBottomSheet(onDismissRequest = HideSheetAction(scope, sheetState, showSheet), sheetState = sheetState) {
            ReminderPicker(
                reminder = selectedReminder.value,
                onReminderSelected = { picked ->
                    // A reminder replaces the one tapped (or is added); "no reminder" removes it.
                    if (picked != null) ReminderChangeHandler(model, selectedReminder)(picked)
                    else model.reminders.value = ReminderListUtils.replaceReminder(model.reminders.value, selectedReminder.value, null)
                },
                onDismiss = HideReminderSheetAction(scope, sheetState, showSheet, selectedReminder)
            )
        }
    }
}

/** A labelled row of the form with its current value and, for colours, a dot. */
@Composable
private fun ValueRow(label: String, value: String, swatch: Long? = null, onClick: (() -> Unit)?) {
    Column {
        // The row is clickable only when onClick is non-null, so a row without an action gives no
        // touch feedback.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(SurfaceColor)
                .let { if (onClick != null) it.clickable(onClick = onClick) else it }
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = label, color = TextPrimary, fontSize = 16.sp, modifier = Modifier.weight(1f))
            // The dot and a 6 dp gap come before the value text, only when a swatch is given.
            if (swatch != null) {
                // Color takes the Long as a packed ARGB value, the same form the pickers use.
                Box(
                    modifier = Modifier
                        .size(12.dp)
                        .clip(CircleShape)
                        .background(Color(swatch))
                )
                Spacer(Modifier.width(6.dp))
            }
            Text(text = value, color = TextSecondary, fontSize = 16.sp)
        }
        // Every row ends with a divider, so rows stacked in the form are separated.
        HorizontalDivider()
    }
}

/** A duration chip's text: minutes below an hour, hours below a day, else days. */
@Composable
private fun durationLabel(option: DurationOption): String {
    // Integer division throughout. 5400 seconds is 90 minutes, shown as 1 hour; 86400 seconds is
    // 1440 minutes, shown as 1 day.
    val minutes = option.seconds / 60
    return when {
        minutes < 60 -> stringResource(R.string.template_duration_minutes, minutes)
        // 24 * 60 is 1440 minutes. From that point on, the label counts whole days.
        minutes < 24 * 60 -> stringResource(R.string.template_duration_hours, minutes / 60)
        else -> stringResource(R.string.template_duration_days, minutes / (24 * 60))
    }
}
