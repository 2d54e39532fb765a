package app.datepicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Keyboard
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimeInput
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar

/**
 * Generic dialog wrapper: [BasicAlertDialog] with a themed [Surface], a title slot,
 * content, and a right-aligned action row.
 *
 * @param onDismissRequest Called when the user requests dismissal (scrim / back)
 * @param title Title section content
 * @param buttons Action buttons
 * @param modifier Root Modifier
 * @param content Body content of the dialog
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PickerDialog(
    onDismissRequest: () -> Unit,
    title: @Composable () -> Unit,
    buttons: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Platform default width is turned off and intrinsic minimum sizing is used, so the dialog
    // wraps its content instead of taking the platform's fixed dialog width.
    BasicAlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier.width(IntrinsicSize.Min).height(IntrinsicSize.Min),
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Surface(
            shape = MaterialTheme.shapes.extraLarge,
            tonalElevation = 6.dp,
        ) {
            Column(
                verticalArrangement = Arrangement.Bottom,
                modifier = Modifier,
            ) {
                // Title, body and then action row, in that order, so the buttons always sit below
                // the content.
                title()
                content()
                Row(
                    horizontalArrangement = Arrangement.End,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    buttons()
                }
            }
        }
    }
}

/**
 * Time picker dialog with two modes:
 * - Picker mode: Analog clock face for visual time selection
 * - Input mode: Keyboard input for precise time entry (12h or 24h based on the system setting)
 *
 * Features:
 * - Toggle between picker and input modes via button
 * - Supports 12-hour (AM/PM) and 24-hour formats
 *
 * @param modifier Modifier for the dialog layout
 * @param onCancel Called when user dismisses the dialog
 * @param onConfirm Called with (hour: Int, minute: Int) when user confirms
 * @param initialTimeMillis Initial time in milliseconds (defaults to current time)
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerDialog(
    modifier: Modifier = Modifier,
    onCancel: () -> Unit,
    onConfirm: (hourMinute: Pair<Int, Int>) -> Unit,
    initialTimeMillis: Long = System.currentTimeMillis(),
) {
    // Uses the default time zone, so the seeded hour and minute are local wall-clock time.
    // `HOUR_OF_DAY` gives 0–23 whatever the display format.
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = initialTimeMillis

    // State: DisplayMode (Picker=0, Input=1)
    val mode = remember { mutableStateOf(DisplayMode.Picker) }

    val hour = calendar.get(Calendar.HOUR_OF_DAY)
    val minute = calendar.get(Calendar.MINUTE)

    val context = LocalContext.current
    // Only changes how the hour is shown and entered. `timeState.hour` stays in 0–23 form, so
    // `onConfirm` always receives 24-hour values.
    val is24HourFormat = android.text.format.DateFormat.is24HourFormat(context)

    // Holds the selected hour and minute
    val timeState = rememberTimePickerState(
        initialHour = hour,
        initialMinute = minute,
        is24Hour = is24HourFormat,
    )

    PickerDialog(
        onDismissRequest = onCancel,
        title = { Text(text = "Select time") },
        buttons = {
            PickerModeSwitch(mode = mode.value, onClick = { mode.value = it })
            Spacer(modifier = Modifier.weight(1f))
            TextButton(onClick = onCancel) { Text(text = "Cancel") }
            TextButton(onClick = { onConfirm(timeState.hour to timeState.minute) }) { Text(text = "OK") }
        },
        modifier = modifier,
    ) {
        // Horizontal padding only, so the picker lines up with the title and buttons without
        // adding vertical space.
        val contentModifier = Modifier.padding(horizontal = 24.dp)
        // `DisplayMode` is not an enum, so `when` needs an `else`. Any other mode shows no body.
        when (mode.value) {
            DisplayMode.Picker -> TimePicker(state = timeState, modifier = contentModifier)
            DisplayMode.Input -> TimeInput(state = timeState, modifier = contentModifier)
            else -> {}
        }
    }
}

/**
 * Material3 date picker dialog showing [state], with confirm and dismiss buttons.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerDialog(
    state: DatePickerState,
    onDismiss: () -> Unit,
    onConfirmClicked: () -> Unit,
) {
    // Fully qualified so the call resolves to the Material3 dialog and not to this file's
    // same-named function, which would call itself.
    androidx.compose.material3.DatePickerDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            Button(onClick = onConfirmClicked) { Text(text = "OK") }
        },
        dismissButton = {
            Button(onClick = { onDismiss() }) { Text(text = "Cancel") }
        },
    ) {
        DatePicker(
            state = state,
        )
    }
}

/**
 * Dialog that allows the user to select a date from a Material3 DatePicker.
 *
 * The picker reports the date at midnight UTC; before returning to the callback it is
 * converted to the same local date and time in the system default timezone.
 *
 * @param onDateSelected Called with the selected date as epoch millis when confirmed
 * @param onDismiss Called when the user dismisses the dialog, and after a confirmed selection
 * @param initialSelectedDateMillis Initial date to display (defaults to now)
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateSelectionDialog(
    onDateSelected: (Long) -> Unit,
    onDismiss: () -> Unit,
    initialSelectedDateMillis: Long = System.currentTimeMillis(),
) {
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = initialSelectedDateMillis,
    )

    // This is read during composition, so each recomposition builds the confirm lambda with the
    // current selection. When nothing is selected, the initial millis are returned unchanged.
    val selectedDate = datePickerState.selectedDateMillis ?: initialSelectedDateMillis
    val showDatePicker = remember { mutableStateOf(false) }

    DatePickerDialog(
        state = datePickerState,
        onDismiss = onDismiss,
    ) {
        // The picker reports the chosen day as midnight UTC. `withZoneSameLocal` keeps that
        // wall-clock date and time but moves it into the system zone, so the epoch value changes.
        // With the system zone at UTC+2, the result is 7,200,000 ms earlier than the picker's
        // value.
        val zonedDateTime = ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(selectedDate),
            ZoneId.of("UTC")
        ).withZoneSameLocal(ZoneId.systemDefault())
        onDateSelected(zonedDateTime.toInstant().toEpochMilli())
        // Called only after `onDateSelected`, so the caller receives the value before it closes
        // the dialog.
        onDismiss()
    }
}

/**
 * Public dialog that allows the user to select a time using either clock or keyboard input mode.
 *
 * @param onTimeSelected Called with (hour: Int, minute: Int) when user confirms time selection
 * @param onDismiss Called when the user cancels the dialog, and after a confirmed selection
 * @param initialTimeMillis Initial time in milliseconds (defaults to current time)
 */
@Composable
fun TimeSelectionDialog(
    onTimeSelected: (hourMinute: Pair<Int, Int>) -> Unit,
    onDismiss: () -> Unit,
    initialTimeMillis: Long = System.currentTimeMillis(),
) {
    // A confirmed time is reported first and then dismisses the dialog. Cancel only dismisses.
    TimePickerDialog(
        onCancel = onDismiss,
        onConfirm = {
            onTimeSelected(it)
            onDismiss()
        },
        initialTimeMillis = initialTimeMillis,
    )
}

/**
 * Icon button that switches between picker and keyboard input modes.
 *
 * @param mode Current display mode (Picker or Input)
 * @param onClick Called with the mode to switch to
 * @param modifier Modifier for the button
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PickerModeSwitch(
    mode: DisplayMode,
    onClick: (DisplayMode) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each mode shows the icon of the mode it switches to. The `else` branch renders nothing,
    // because `DisplayMode` cannot be matched exhaustively.
    when (mode) {
        DisplayMode.Picker -> IconButton(
            onClick = { onClick(DisplayMode.Input) },
            modifier = modifier,
        ) {
            Icon(imageVector = Icons.Outlined.Keyboard, contentDescription = null)
        }

        DisplayMode.Input -> IconButton(
            onClick = { onClick(DisplayMode.Picker) },
            modifier = modifier,
        ) {
            Icon(imageVector = Icons.Outlined.Schedule, contentDescription = null)
        }

        else -> {}
    }
}
