/*
 * Shows a dialog where the user types how many minutes before the event a reminder fires. The text
 * lives in remembered state, seeded from the reminder being edited, and is parsed again on each
 * recomposition. Add is enabled only when the text reads as a whole number of zero or more. On
 * Add, those minutes become a ReminderForm labelled with a matching preset or with the custom
 * label, and that form goes to onReminderSelected. On opening, the text field requests focus.
 */
package app.calendar2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.calendar4.ReminderOption
import io.torverel.weekcal.R
import reminder.ui.getReminderLabelRes

/**
 * The reminder picker's custom entry: the number of minutes before the event, typed. Add answers
 * the reminder (a preset's label when the minutes match one, else "Custom"); Cancel closes.
 */
@Composable
fun CustomReminderDialog(
    reminder: ReminderForm?,
    onReminderSelected: (ReminderForm) -> Unit,
    onDismiss: () -> Unit,
) {
    // remember keeps the typed text across recompositions; a null reminder starts the field empty.
    var minutes by remember { mutableStateOf(reminder?.minutesBefore?.toString() ?: "") }
    // " 15" trims to 15 and enables Add. "-5", "", "1.5" or a number beyond the Int range give
    // null, which disables it.
    val typed = minutes.trim().toIntOrNull()?.takeIf { it >= 0 }
    val focusRequester = remember { FocusRequester() }
    val interactions = remember { MutableInteractionSource() }
    val keyboard = LocalSoftwareKeyboardController.current

    // Tapping outside the dialog or pressing back calls onDismiss, just like Cancel.
    AlertDialog(
        onDismissRequest = onDismiss,
        icon = ComposableLambdas.iconTitleContent,
        title = ComposableLambdas.textContent,
        text = {
            OutlinedTextField(
                value = minutes,
                onValueChange = { minutes = it },
                label = { Text(stringResource(R.string.dialog_minutes_before)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                interactionSource = interactions,
                modifier = Modifier.focusRequester(focusRequester),
            )
            // The field takes the focus when the dialog opens; a touch on it brings the keyboard
            // back after it was hidden.
            LaunchedEffect(interactions) { InputFocusRequestEffect(interactions, { keyboard?.show() }, focusRequester)() }
            LaunchedEffect(Unit) { focusRequester.requestFocus() }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    val count = typed ?: return@TextButton
                    val label = ReminderOption.fromMinutes(count)?.let { getReminderLabelRes(it) } ?: R.string.customize
                    onReminderSelected(ReminderForm(label, count))
                },
                enabled = typed != null,
            ) { DialogLambdas.confirmAction() }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { DialogLambdas.cancelAction() }
        },
    )
}
