/*
 * Builds the screens for editing how an event repeats and how the repetition ends. repeatEditor is
 * a full-screen page that holds the current RepeatingForm in state. Its rows open one of four
 * AlertDialogs (daily, weekly, monthly or yearly), and each dialog builds a new form of its kind
 * that keeps the current end rule and hands it back. The editor stores that form and reports it to
 * its caller at once. The Ends row expands endRuleSection, whose RepeatEnd choices the editor
 * applies with withRepeatEnd, while repeatSummary and endRuleLabel produce the text that
 * settingRow shows on each row.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.recurrence

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.torverel.weekcal.R
import app.calendar2.DailyRepeatingForm
import app.calendar2.EndRepeatAfterCount
import app.calendar2.EndRepeatOnDate
import app.calendar2.MonthlyRepeatingForm
import app.calendar2.RepeatEnd
import app.calendar2.RepeatForever
import app.calendar2.RepeatingForm
import app.calendar2.WeeklyRepeatingForm
import app.calendar2.YearlyRepeatingForm
import app.calendar2.repeatEnd
import app.calendar2.withRepeatEnd
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.selection.toggleable
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import app.ui.components.AppTopBar
import theme.AppColors
import app.util.formatDate
import app.util.toLocalDateTime
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import timber.log.Timber

/**
 * Edits the day interval of a daily repeat. On OK it builds a DailyRepeatingForm that keeps the
 * end rule of the form it was given, or RepeatForever if there is none. Dismissing the dialog
 * reports nothing.
 */
@Composable
fun dailyRepeatDialog(
    repeatingForm: RepeatingForm? = null,
    onDismiss: () -> Unit,
    onDailyRepeatSelected: (RepeatingForm) -> Unit
) {
    // Starts at "1", so a null or non-daily form opens the dialog with an interval of one day.
    val days: MutableState<String> = remember { mutableStateOf("1") }
    // Read from the form once, when the dialog opens; later recompositions keep what is typed.
    remember {
    // Only a DailyRepeatingForm fills the field. A weekly form with everyXWeeks = 3 still opens
    // with "1" here.
    if (repeatingForm is DailyRepeatingForm) days.value = repeatingForm.days.toString()
    }

    // On OK, text that toIntOrNull cannot read, such as "" or "abc", becomes an interval of 1. The
    // dialog does not close itself; the caller's onDailyRepeatSelected has to hide it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onDailyRepeatSelected(
                        DailyRepeatingForm(
                            repeatUntil =
                            repeatingForm?.repeatEnd() ?: RepeatForever,
                            days =
                            days.value.toIntOrNull() ?: 1
                        )
                    )
                })
            {
                // android.R.string.ok is the platform's own OK label, so no app string is needed.
                Text(text = stringResource(id = android.R.string.ok))
            }
        },
        title = {
            Text(text = stringResource(R.string.daily))
        },
        text = {
            OutlinedTextField(
                value = days.value,
                onValueChange = { days.value = it },
                label = { Text(text = stringResource(R.string.repeat_every)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
        }
    )
}

/**
 * Lists three end choices (never, on a date, after a count) and reports each choice through
 * onEndRuleSelected. The check marks follow the end rule of the form passed in, so they move only
 * after the caller applies a reported rule and recomposes with the new form.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun endRuleSection(repeatingForm: RepeatingForm?, onEndRuleSelected: (RepeatEnd) -> Unit) {
    // Only shows or hides the date picker. It does not affect which row carries the check mark.
    val customEndingOnDate: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Only shows or hides the count field, in the same way as the date toggle above.
    val customCountRepeat: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Created outside the if below, so a picked date survives closing and reopening the picker. On
    // reopening, the date effect restarts and reports that date again.
    val datePickerState = rememberDatePickerState()
    // Also kept outside the if. Opening the count section reports the current text at once, which
    // is 9 the first time.
    val endAfterTextValue: MutableState<String> = remember { mutableStateOf("9") }
    // Read again on every recomposition from the form the caller passes, never from the local
    // toggles.
    val endRule: RepeatEnd? = repeatingForm?.repeatEnd()

    // Choosing Never reports RepeatForever but leaves any open date or count section open. Their
    // effects report again only when their keys change, for example when the count text is edited.
    settingRow(
        label = stringResource(id = R.string.never),
        value = "",
        onClick = {
            onEndRuleSelected.invoke(RepeatForever)
        },
        showValue = false,
        selected = endRule is RepeatForever || repeatingForm == null
    )

    // Tapping this row reports nothing by itself. A date is reported only once one is picked in
    // the picker it opens.
    settingRow(label = stringResource(id = R.string.end_date), value = "", onClick = {
        customEndingOnDate.value = customEndingOnDate.value.not()
    }, showValue = false, selected = endRule is EndRepeatOnDate)

    // Both sections can be open at once. Each report replaces the end rule in the caller, so
    // whichever of the date or the count was reported last is kept.
    if (customEndingOnDate.value) {
        // The picker, once opened, scrolls into view whole.
        val pickerInView = remember { BringIntoViewRequester() }
        // Keyed on a requester that is remembered while the picker stays shown, so it scrolls once
        // each time the picker appears, not on every recomposition.
        LaunchedEffect(pickerInView) { pickerInView.bringIntoView() }
        // The requester is tied to this Box, so the whole picker is the area brought into view.
        Box(modifier = Modifier.bringIntoViewRequester(pickerInView)) {
        // The mode toggle is hidden, so the date can only be chosen from the calendar view.
        DatePicker(state = datePickerState, showModeToggle = false)
        }
        // Reported when a date is picked (not while composing), as the local start of that day.
        LaunchedEffect(datePickerState.selectedDateMillis) {
        // Nothing is reported until a date has been picked
        val selectedDateMillis = datePickerState.selectedDateMillis?.let(::pickedDayStart) ?: return@LaunchedEffect
        // The reported value is local midnight of the picked day. In a zone at UTC+2 it lies two
        // hours before the UTC midnight the picker holds.
        onEndRuleSelected.invoke(EndRepeatOnDate(selectedDateMillis))
        }
    }
    // Like the end-date row, tapping only toggles the input below. The count is reported by the
    // effect, not by this click.
    settingRow(label = stringResource(id = R.string.end_after),
        value = "",
        onClick = {
            customCountRepeat.value = customCountRepeat.value.not()
        },
        showValue = false,
        selected = endRule is EndRepeatAfterCount
    )
    // The field has no number keyboard option, so any text can be typed and is handled by the
    // parse below.
    if (customCountRepeat.value) {
        OutlinedTextField(
            value = endAfterTextValue.value,
            onValueChange = {
                endAfterTextValue.value = it
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            label = { Text(text = stringResource(R.string.end_after)) }
        )
        // toInt throws on blank, non-numeric or out-of-range text, for example "" or
        // "99999999999", and the count falls back to 9, the same value the field starts with. A
        // leading sign is accepted, so "-3" yields -3.
        // Reported when the section opens and after each edit of the count, not while composing.
        LaunchedEffect(endAfterTextValue.value) {
        // The result is 9 whenever toInt throws.
        val repeatCount = try {
            endAfterTextValue.value.toInt()
        } catch (e: Throwable) {
            // The failed parse is logged at error level before falling back.
            Timber.e(e)
            9
        }
        // A new EndRepeatAfterCount is sent on each run; the caller decides how to apply it.
        onEndRuleSelected.invoke(EndRepeatAfterCount(repeatCount))
        }
    }
}

/**
 * Draws one row 42dp tall with the label at the start and, at the end, either the value with an
 * edit icon or a check mark, depending on the flags.
 */
@Composable
fun settingRow(label: String, value: String, onClick: () -> Unit, showValue: Boolean = true, selected: Boolean = false) {
    // The padding comes before clickable, so the 16dp strips at each side are outside the
    // clickable area.
    Row(
        modifier = Modifier
            .height(42.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clickable { onClick.invoke() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label is always drawn, whatever the flags say.
        Text(
            text = label,
            color = AppColors.textPrimary
        )

        // With showValue, the value text in the accent color is shown next to an edit icon, which
        // uses the value as its content description.
        if (showValue) {
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = value,
                    modifier = Modifier.padding(start = 6.dp),
                    color = AppColors.accent
                )
                Icon(
                    painter = painterResource(R.drawable.edit),
                    contentDescription = value
                )
            }
        }

        // The check mark is the last child, so with SpaceBetween it sits at the row's end.
        if (selected) {
            Icon(
                painter = painterResource(R.drawable.check),
                contentDescription = value,
                tint = AppColors.accent
            )
        }
    }
}

/**
 * Full page for choosing a repeat kind and its end. Every change is stored locally and reported
 * through onRepeatSelected as soon as it is made, so the back button only closes the page and
 * never undoes anything.
 */
@Composable
fun repeatEditor(
    repeatingForm: RepeatingForm? = null,
    onRepeatSelected: (RepeatingForm?) -> Unit,
    onDismiss: () -> Unit
) {
    // remember has no key, so a different repeatingForm passed in later is ignored while this page
    // stays composed.
    val selectedRepeatingForm: MutableState<RepeatingForm?> = remember { mutableStateOf(repeatingForm) }

    // These four flags each open one dialog. Each is set by its row and cleared by that dialog's
    // dismiss or confirm.
    val dailyRepeatCustomRepeat: MutableState<Boolean> = remember { mutableStateOf(false) }
    val weeklyRepeatCustomRepeat: MutableState<Boolean> = remember { mutableStateOf(false) }
    val monthlyRepeatCustomRepeat: MutableState<Boolean> = remember { mutableStateOf(false) }
    val yearlyRepeatCustomRepeat: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Toggles the end-rule section under the Ends row. It is separate from endRuleSection's own
    // toggles.
    val customEndingOnDate: MutableState<Boolean> = remember { mutableStateOf(false) }

    // The scroll sits on the outer Box, so the date picker's request to bring itself into view
    // scrolls this page.
    Box(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .background(AppColors.background)
    ) {
        Column {
            // The back arrow calls onDismiss directly, because the choices have already been
            // reported.
            AppTopBar(
                navigationIcon = {
                    IconButton(onClick = onDismiss) {
                        // No content description is given for the back arrow.
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                title = {
                    Text(text = stringResource(R.string.repeat))
                }
            )

            // It reports null as the form and closes the page. It is the only row that closes the
            // page itself.
            settingRow(
                label = stringResource(R.string.does_not_repeat),
                value = "",
                onClick = {
                    onRepeatSelected.invoke(null)
                    onDismiss.invoke()
                },
                showValue = false
            )

            // Dividers are inset 16dp to line up with the rows' horizontal padding.
            HorizontalDivider(modifier = Modifier.padding(start = 16.dp))

            // Only the row that matches the current form's kind shows a summary. The other rows
            // get an empty value.
            settingRow(
                label = stringResource(R.string.daily),
                value = (selectedRepeatingForm.value as? DailyRepeatingForm)?.let {
                    // For example, a daily form with days = 2 shows the plural repeat_n_days text
                    // with 2 as its argument.
                    repeatSummary(it)
                } ?: "",
                onClick = {
                    dailyRepeatCustomRepeat.value = true
                }
            )
            // The weekly row below follows the same pattern as the daily row.
            HorizontalDivider(modifier = Modifier.padding(start = 16.dp))

            settingRow(
                label = stringResource(R.string.weekly),
                value = (selectedRepeatingForm.value as? WeeklyRepeatingForm)?.let {
                    // Here the summary lists the ticked weekdays, or shows only the interval when
                    // no day is ticked.
                    repeatSummary(it)
                } ?: "",
                onClick = {
                    weeklyRepeatCustomRepeat.value = true
                }
            )

            // The monthly row is next.
            HorizontalDivider(modifier = Modifier.padding(start = 16.dp))

            settingRow(
                label = stringResource(R.string.monthly),
                value = (selectedRepeatingForm.value as? MonthlyRepeatingForm)?.let {
                    // For a monthly form with no month days, the summary shows only the interval.
                    repeatSummary(it)
                } ?: "",
                onClick = {
                    monthlyRepeatCustomRepeat.value = true
                }
            )
            // The yearly row is next.
            HorizontalDivider(modifier = Modifier.padding(start = 16.dp))

            settingRow(
                label = stringResource(R.string.yearly),
                value = (selectedRepeatingForm.value as? YearlyRepeatingForm)?.let {
                    // Only the interval in years is shown.
                    repeatSummary(it)
                } ?: "",
                onClick = {
                    yearlyRepeatCustomRepeat.value = true
                }
            )

            // The end-rule part of the page follows.
            HorizontalDivider(modifier = Modifier.padding(start = 16.dp))

            // A small grey header separates the end-rule part from the repeat kinds.
            Text(
                text = stringResource(R.string.repeat_end_header),
                modifier = Modifier.padding(16.dp),
                color = AppColors.textSecondary,
                fontSize = 12.sp
            )

            // The divider sits under the end header.
            HorizontalDivider(modifier = Modifier.padding(start = 16.dp))

            // With no form, the label falls back to RepeatForever's, so the row reads as forever
            // even before a kind is chosen.
            settingRow(
                label = stringResource(R.string.ends),
                value = selectedRepeatingForm.value?.repeatEnd()?.endRuleLabel() ?: RepeatForever.endRuleLabel(),
                onClick = {
                    customEndingOnDate.value = customEndingOnDate.value.not()
                }
            )
            // The section is composed only while open. Closing it removes the picker and field,
            // and their effects stop.
            if (customEndingOnDate.value) {
                // Each reported end rule is applied to the current form, stored, and reported to
                // the caller in that order, so the summary and check marks update on the next
                // recomposition.
                endRuleSection(selectedRepeatingForm.value) { repeatEnd ->
                    val updatedForm = selectedRepeatingForm.value?.withRepeatEnd(repeatEnd)
                    selectedRepeatingForm.value = updatedForm
                    onRepeatSelected.invoke(updatedForm)
                }
            }

            // Leaves 56dp of empty space below the last row at the end of the scroll.
            Spacer(modifier = Modifier.height(56.dp))
        }

        // All four dialogs follow this pattern. Confirming stores the new form, reports it and
        // closes the dialog, while dismissing only closes it.
        if (dailyRepeatCustomRepeat.value) {
            // It gets the current form, so the daily dialog can carry over its end rule and, for a
            // daily form, its interval.
            dailyRepeatDialog(
                repeatingForm = selectedRepeatingForm.value,
                onDismiss = { dailyRepeatCustomRepeat.value = false },
                onDailyRepeatSelected = {
                    selectedRepeatingForm.value = it
                    onRepeatSelected.invoke(it)
                    dailyRepeatCustomRepeat.value = false
                }
            )
        }

        // Weekly works the same way; the form it returns replaces any other kind.
        if (weeklyRepeatCustomRepeat.value) {
            // The weekly dialog also reads the ticked weekdays from a weekly form.
            weeklyRepeatDialog(
                repeatingForm = selectedRepeatingForm.value,
                onDismiss = { weeklyRepeatCustomRepeat.value = false },
                onWeeklyRepeatSelected = {
                    selectedRepeatingForm.value = it
                    onRepeatSelected.invoke(it)
                    weeklyRepeatCustomRepeat.value = false
                }
            )
        }

        // Monthly works the same way.
        if (monthlyRepeatCustomRepeat.value) {
            // The monthly dialog keeps the month days of an existing monthly form.
            monthlyRepeatDialog(
                repeatingForm = selectedRepeatingForm.value,
                onDismiss = { monthlyRepeatCustomRepeat.value = false },
                onMonthlyRepeatSelected = {
                    selectedRepeatingForm.value = it
                    onRepeatSelected.invoke(it)
                    monthlyRepeatCustomRepeat.value = false
                }
            )
        }

        // Yearly works the same way, and it is the last dialog.
        if (yearlyRepeatCustomRepeat.value) {
            // The yearly dialog edits only the interval in years.
            yearlyRepeatDialog(
                repeatingForm = selectedRepeatingForm.value,
                onDismiss = { yearlyRepeatCustomRepeat.value = false },
                onYearlyRepeatSelected = {
                    selectedRepeatingForm.value = it
                    onRepeatSelected.invoke(it)
                    yearlyRepeatCustomRepeat.value = false
                }
            )
        }
    }
}

/**
 * Turns a form into one line of text in the device's language using plural resources. It returns
 * an empty string for null.
 */
@Composable
fun repeatSummary(repeatingForm: RepeatingForm?): String {
    // The context is only used to reach the resources for plural strings.
    val context = LocalContext.current
    // The count selects the plural form and is also passed as the first format argument. For
    // example, days = 1 selects the singular form and 4 the plural.
    // A monthly repeat without month days repeats on the start date's day of the month.
    if (repeatingForm is MonthlyRepeatingForm && repeatingForm.monthDay.isEmpty()) {
        // For example, everyXMonths = 3 selects the plural form of repeat_n_months with 3 as its
        // argument.
        return context.resources.getQuantityString(R.plurals.repeat_n_months, repeatingForm.everyXMonths, repeatingForm.everyXMonths)
    }
    // Because of the check above, the monthly branch here only ever sees a non-empty monthDay
    // list.
    return when (repeatingForm) {
        is DailyRepeatingForm -> context.resources.getQuantityString(
            R.plurals.repeat_n_days,
            repeatingForm.days,
            repeatingForm.days
        )

        is WeeklyRepeatingForm -> {
            // The short names in the device's language ("Mon, Wed"), in the order of the form, which
            // keeps the week order of the
            // checkboxes.
            val repeatingWeekDaysSummary: String = repeatingForm.weekDays.joinToString(", ") {
                // The text for each day comes from DayOfWeekShortName.
                DayOfWeekShortName(it)
            }
            // With no weekdays, only the interval is shown. For example, everyXWeeks = 2 with
            // MONDAY and FRIDAY passes 2 and the joined names to repeat_n_weeks_on_days.
            if (repeatingForm.weekDays.isEmpty()) context.resources.getQuantityString(
                R.plurals.repeat_n_weeks,
                repeatingForm.everyXWeeks,
                repeatingForm.everyXWeeks
            )
            else context.resources.getQuantityString(
                R.plurals.repeat_n_weeks_on_days,
                repeatingForm.everyXWeeks,
                repeatingForm.everyXWeeks,
                repeatingWeekDaysSummary
            )
        }

        is MonthlyRepeatingForm ->
            context.resources.getQuantityString(
                R.plurals.repeat_n_months_on_day,
                repeatingForm.everyXMonths,
                repeatingForm.everyXMonths,
                repeatingForm.monthDay.joinToString(", ")
            )

        is YearlyRepeatingForm -> context.resources.getQuantityString(
            R.plurals.repeat_n_years,
            repeatingForm.everyXYears,
            repeatingForm.everyXYears
        )

        else -> ""
    }
}

/**
 * Edits the week interval and the weekdays of a weekly repeat. Like the daily dialog, it keeps the
 * given form's end rule and reports nothing on dismiss.
 */
@Composable
fun weeklyRepeatDialog(
    repeatingForm: RepeatingForm?,
    onDismiss: () -> Unit,
    onWeeklyRepeatSelected: (RepeatingForm) -> Unit
) {
    // Starts at "1" for a null or non-weekly form.
    val repeatWeeklyEvery: MutableState<String> = remember { mutableStateOf("1") }
    // Starts with no day ticked. A weekly form with an empty list is then summarised by interval
    // only.
    val repeatOnDays: MutableState<List<DayOfWeek>> = remember { mutableStateOf(emptyList()) }
    // Read from the form once, when the dialog opens; later recompositions keep the user's input.
    remember {
    // Only a weekly form fills these values; any other kind opens with the defaults above.
    if (repeatingForm is WeeklyRepeatingForm) {
        // The interval is shown as text so it can be edited.
        repeatWeeklyEvery.value = repeatingForm.everyXWeeks.toString()
        // The form's days become the starting ticks.
        repeatOnDays.value = repeatingForm.weekDays
    }
    }
    // Sorting uses DayOfWeek's order, Monday to Sunday. For example, ticking Friday and then
    // Monday gives [MONDAY, FRIDAY]. Unreadable interval text becomes 1.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onWeeklyRepeatSelected(
                        WeeklyRepeatingForm(
                            repeatUntil =
                            repeatingForm?.repeatEnd() ?: RepeatForever,
                            everyXWeeks =
                            repeatWeeklyEvery.value.toIntOrNull() ?: 1,
                            // In week order, however they were ticked.
                            weekDays =
                            repeatOnDays.value
                                .sorted()
                        )
                    )
                })
            {
                Text(text = stringResource(id = android.R.string.ok))
            }
        },
        title = {
            Text(text = stringResource(R.string.weekly))
        },
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                // The number keyboard is only a hint, and the text is parsed on OK.
                OutlinedTextField(
                    value = repeatWeeklyEvery.value,
                    onValueChange = { repeatWeeklyEvery.value = it },
                    label = { Text(text = stringResource(R.string.repeat_every)) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
                // The header is upper-cased using the device's default locale.
                Text(
                    text = stringResource(R.string.weekdays).uppercase(Locale.getDefault()),
                    modifier = Modifier.padding(top = 16.dp)
                )
                // There are seven rows, always from Monday to Sunday, whatever the locale's first
                // day of the week.
                DayOfWeek.entries.forEach { dayOfWeek ->
                    Row(
                        // The whole row, the day's name too, ticks the day on and off.
                        modifier = Modifier.fillMaxWidth().toggleable(
                            value = repeatOnDays.value.contains(dayOfWeek),
                            onValueChange = WeekdayToggleHandler(repeatOnDays, dayOfWeek)
                        ),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The full day name is in the device's language.
                        Text(text = dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault()))
                        // The checkbox only adds a day when checked and removes it when unchecked,
                        // so the list never holds a day twice.
                        Checkbox(
                            checked = repeatOnDays.value.contains(dayOfWeek),
                            onCheckedChange = { checked ->
                                repeatOnDays.value =
                                    if (checked) repeatOnDays.value + dayOfWeek else repeatOnDays.value - dayOfWeek
                            },
                            colors = CheckboxDefaults.colors(
                                checkedColor = AppColors.accent,
                                uncheckedColor = AppColors.unchecked,
                                checkmarkColor = AppColors.background
                            )
                        )
                    }
                    // A divider follows each day's row.
                    HorizontalDivider()
                }
            }
        }
    )
}

/**
 * Edits only the month interval. The month days are copied from an existing monthly form, or left
 * empty for any other kind. The end rule is carried over as in the other dialogs.
 */
@Composable
fun monthlyRepeatDialog(
    repeatingForm: RepeatingForm?,
    onDismiss: () -> Unit,
    onMonthlyRepeatSelected: (RepeatingForm) -> Unit
) {
    // Starts at "1" for a null or non-monthly form.
    val repeatMonthlyEvery: MutableState<String> = remember { mutableStateOf("1") }
    // Read from the form once, when the dialog opens; later recompositions keep what is typed.
    remember {
    // Only a MonthlyRepeatingForm fills the field.
    if (repeatingForm is MonthlyRepeatingForm) repeatMonthlyEvery.value = repeatingForm.everyXMonths.toString()
    }
    // On OK, unreadable text becomes an interval of 1. Switching from a weekly form gives an empty
    // monthDay list.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onMonthlyRepeatSelected(
                        MonthlyRepeatingForm(
                            repeatUntil =
                            repeatingForm?.repeatEnd() ?: RepeatForever,
                            everyXMonths =
                            repeatMonthlyEvery.value.toIntOrNull() ?: 1,
                            monthDay =
                            (repeatingForm as? MonthlyRepeatingForm)?.monthDay ?: emptyList()
                        )
                    )
                })
            {
                // The same platform OK label is used as in the other dialogs.
                Text(text = stringResource(id = android.R.string.ok))
            }
        },
        title = {
            Text(text = stringResource(R.string.monthly))
        },
        text = {
            OutlinedTextField(
                value = repeatMonthlyEvery.value,
                onValueChange = { repeatMonthlyEvery.value = it },
                label = { Text(text = stringResource(R.string.repeat_every)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
        }
    )
}

/**
 * Edits only the year interval, and carries over the given form's end rule.
 */
@Composable
fun yearlyRepeatDialog(
    repeatingForm: RepeatingForm?,
    onDismiss: () -> Unit,
    onYearlyRepeatSelected: (RepeatingForm) -> Unit
) {

    // Starts at "1" for a null or non-yearly form.
    val repeatYearlyEvery: MutableState<String> = remember { mutableStateOf("1") }
    // Read from the form once, when the dialog opens; later recompositions keep what is typed.
    remember {
    // Only a YearlyRepeatingForm fills the field.
    if (repeatingForm is YearlyRepeatingForm) repeatYearlyEvery.value = repeatingForm.everyXYears.toString()
    }

    // On OK, unreadable text becomes an interval of 1, as in the other dialogs.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onYearlyRepeatSelected(
                        YearlyRepeatingForm(
                            repeatUntil =
                            repeatingForm?.repeatEnd() ?: RepeatForever,
                            everyXYears =
                            repeatYearlyEvery.value.toIntOrNull() ?: 1
                        )
                    )
                })
            {
                // The same platform OK label is used here.
                Text(text = stringResource(id = android.R.string.ok))
            }
        },
        title = {
            Text(text = stringResource(R.string.yearly))
        },
        text = {
            OutlinedTextField(
                value = repeatYearlyEvery.value,
                onValueChange = { repeatYearlyEvery.value = it },
                label = { Text(text = stringResource(R.string.repeat_every)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
        }
    )
}

/**
 * Gives each end rule its row text: the count in after_n_occurrences, the formatted end date, or
 * the forever string. The when has no else, so a new kind of RepeatEnd would need its own branch
 * here for this to compile.
 */
@Composable
fun RepeatEnd.endRuleLabel(): String = when (this) {
    is EndRepeatAfterCount -> stringResource(R.string.after_n_occurrences, count)
    is EndRepeatOnDate -> formatDate(date.toLocalDateTime())
    is RepeatForever -> stringResource(id = R.string.forever)
}

/**
 * The date picker reports the chosen day as midnight UTC; the end rule keeps the start of that day
 * in the device's zone, as the event form's dates are kept.
 */
private fun pickedDayStart(utcMidnight: Long): Long =
    Instant.ofEpochMilli(utcMidnight).atZone(ZoneOffset.UTC).toLocalDate()
        .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
