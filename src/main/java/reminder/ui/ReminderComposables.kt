/*
 * Shows a full-width reminder chooser: a top bar with close and custom-edit actions, a row for no
 * reminder, then one row per ReminderOption. The row whose minutes match the current reminder gets
 * a tick. Every choice is first reported through onReminderSelected, and then the picker asks to
 * be closed via onDismiss. Whether the custom reminder dialog is open is local remembered state.
 * getReminderLabelRes supplies each option's string resource, used both as the row text and as the
 * label stored in the ReminderForm that is sent back.
 */
package reminder.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calendar4.ReminderOption
import app.calendar2.CustomReminderDialog
import app.calendar2.IconButtonContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import io.torverel.weekcal.R.drawable as AppDrawable
import io.torverel.weekcal.R.string as AppStrings
import theme.AppColors
import app.calendar2.ReminderForm
import app.ui.components.AppTopBar as TopBar

/**
 * The whole 42 dp row is the click target. The tick sits directly after the label and is drawn
 * only when selected is true.
 */
@Composable
fun ReminderChip(
    value: String,
    onClick: () -> Unit,
    selected: Boolean = false
) {
    Row(
        modifier =
            Modifier
                .height(42.dp)
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = value, color = AppColors.textPrimary)
        if (selected) {
            Icon(
                painter = painterResource(AppDrawable.tick),
                contentDescription = stringResource(AppStrings.accessibility_check),
                tint = AppColors.iconTint
            )
        }
    }
}

@Composable
fun ReminderPicker(
    reminder: ReminderForm? = null,
    onReminderSelected: (ReminderForm?) -> Unit,
    onDismiss: () -> Unit
) {
    // This flag survives recomposition but is not kept when the picker leaves composition, so the
    // dialog starts closed each time the picker is shown again.
    var customReminderOpen by remember { mutableStateOf(false) }
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(AppColors.background)
    ) {
        TopBar(
            navigationIcon = {
                IconButton(onClick = onDismiss) {
                    Image(
                        painter = painterResource(AppDrawable.ic_close),
                        contentDescription = stringResource(AppStrings.p2_verification_send)
                    )
                }
            },
            title = {
                Text(
                    text = stringResource(AppStrings.premium_pending),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            },
            // Any other number of minutes: the edit icon opens the custom reminder dialog.
            actions = { IconButtonContent { customReminderOpen = true }() }
        )
        // A custom choice closes the dialog, forwards the value and then dismisses the picker.
        // Dismissing the dialog alone leaves the picker open.
        if (customReminderOpen) {
            CustomReminderDialog(
                reminder = reminder,
                onReminderSelected = {
                    customReminderOpen = false
                    onReminderSelected(it)
                    onDismiss()
                },
                onDismiss = { customReminderOpen = false }
            )
        }
        // Choosing this entry clears the reminder
        ReminderChip(
            value = stringResource(AppStrings.no_reminder),
            onClick = {
                onReminderSelected(null)
                onDismiss()
            }
        )

        // Rows follow the enum's declaration order. A divider comes before each option row, so one
        // also separates the no-reminder row from the first option.
        for (reminderOption in ReminderOption.entries) {
            HorizontalDivider(modifier = Modifier.padding(start = 16.dp))
            // Matching is by minutes only. When reminder is null no option row is ticked, and a
            // custom reminder whose minutesBefore equals an option's minutes ticks that option's
            // row.
            val isSelected =
                reminder?.let { reminderOption.minutes == it.minutesBefore } ?: false
            ReminderChip(
                value = stringResource(reminderOption.getReminderLabelRes()),
                onClick = {
                    onReminderSelected(
                        ReminderForm(
                            reminderOption.getReminderLabelRes(),
                            reminderOption.minutes
                        )
                    )
                    onDismiss()
                },
                selected = isSelected
            )
        }
        Spacer(modifier = Modifier.height(50.dp))
    }
}

/**
 * This when is an expression over the enum, so it must be exhaustive: adding a ReminderOption
 * entry without a branch here stops compilation.
 */
fun ReminderOption.getReminderLabelRes(): Int =
    when (this) {
        ReminderOption.AT_TIME_OF_EVENT -> AppStrings.family_list_and_settings_role_custom
        ReminderOption.FIVE_MINUTES -> AppStrings.remind_5_mins
        ReminderOption.TEN_MINUTES -> AppStrings.remind_10_mins
        ReminderOption.THIRTY_MINUTES -> AppStrings.remind_30_mins
        ReminderOption.ONE_HOUR -> AppStrings.remind_1_hour
        ReminderOption.ONE_DAY -> AppStrings.remind_1_day
    }
