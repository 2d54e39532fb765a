/*
 * Builds the screen for creating or editing an event on top of EditEventViewModel. During
 * composition it takes any result another destination left in the current back stack entry's saved
 * state, applies it to the model, and clears the key. It then passes the model's fields and
 * handlers to EventEditor. Remembered local flags decide which date or time dialog or bottom sheet
 * is open, and each of them writes its choice back through a model method. A LaunchedEffect reads
 * the model's event channel, navigating on success and showing a Toast on failure.
 */
package io.torverel.weekcal.presentation.event.edit

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.calendar2.EventEditor
import app.calendar2.ReminderForm
import app.calendar2.VerticalSpacer
import app.calendar3.findEventById
import app.datepicker.DateSelectionDialog
import app.datepicker.TimeSelectionDialog
import app.navigation.handleDeepLink
import reminder.ui.ReminderPicker
import app.calendar2.ReminderListUtils
import app.util.toEpochMillis
import androidx.compose.material3.CenterAlignedTopAppBar as TopBarContent
import theme.BackgroundColor as ScreenBackground
import theme.SurfaceColor as SheetBackground
import io.torverel.weekcal.R
import app.ui.bottombar.BottomBar as BottomNavigationBar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditEventRoute(
  model: EditEventViewModel = hiltViewModel(),
  navController: NavHostController
) {
  // uiState is used only to test for TitleValidation.Loading and to feed SaveEventButton, while
  // the editor fields are read straight from the model's own state holders.
  val uiState by model.uiStateFlow.collectAsStateWithLifecycle()
  val coroutineScope = rememberCoroutineScope()
  // The color picker writes its result under "selectedColor" in this entry's saved state. The key
  // is cleared once applied, so a later recomposition does not apply it again.
  val result = navController.currentBackStackEntry
    ?.savedStateHandle
    ?.getStateFlow<Long?>("selectedColor", null)
    ?.collectAsStateWithLifecycle()
  if (result?.value != null) {
    val color = result.value ?: return
    // The Long taken from the saved state goes through findEventById, and whatever it returns
    // becomes selectedAccount, which is later passed to EventEditor as its color.
    model.selectedAccount.value = findEventById(color)
    navController.currentBackStackEntry?.savedStateHandle?.set<Long?>("selectedColor", null)
  }

  // "calendarId" is written back by the calendar picker. Like the color, it is cleared once
  // applied.
  val calendarId = navController.currentBackStackEntry
    ?.savedStateHandle
    ?.getStateFlow<Long?>("calendarId", null)
    ?.collectAsStateWithLifecycle()

  if (calendarId?.value != null) {
    model.selectCalendar(calendarId.value ?: return)
    navController.currentBackStackEntry?.savedStateHandle?.set<Long?>("calendarId", null)
  }

  // This key is read as Int?, unlike the Long? keys above, so the writer must store an Int under
  // "templateId" for the cast to hold.
  val templateId = navController.currentBackStackEntry
    ?.savedStateHandle
    ?.getStateFlow<Int?>("templateId", null)
    ?.collectAsStateWithLifecycle()

  if (templateId?.value != null) {
    // The template is applied once, and clearing the key straight after keeps a recomposition from
    // applying it again over later edits.
    model.applyTemplate(templateId.value ?: return)
    navController.currentBackStackEntry?.savedStateHandle?.set<Int?>("templateId", null)
  }


  var isStartDateDialogOpen by remember { mutableStateOf(false) }
  var isStartTimeDialogOpen by remember { mutableStateOf(false) }
  var isEndDateDialogOpen by remember { mutableStateOf(false) }
  var isEndTimeDialogOpen by remember { mutableStateOf(false) }
  // This holds the ReminderForm that was tapped, and null means a new reminder. It does not show
  // anything by itself, because the reminder sheet opens only when isCalendarPickerOpen is set as
  // well.
  var isReminderDialogOpen by remember { mutableStateOf<ReminderForm?>(null) }
  var isCalendarPickerOpen by remember { mutableStateOf(false) }
  // Both sheets skip the partly expanded state, so they open fully, and each is hidden with an
  // animation before its flag is cleared.
  val isCalendarPickerOpenSheetState =
    rememberModalBottomSheetState(skipPartiallyExpanded = true)
  var isEventMenuOpen by remember { mutableStateOf(false) }
  val isMenuSheetState =
    rememberModalBottomSheetState(skipPartiallyExpanded = true)

  val context = LocalContext.current
  // Keyed on the channel instance, the collector restarts only if the model hands out a different
  // channel. receiveAsFlow consumes each event once, so a result is not handled twice after
  // recomposition.
  LaunchedEffect(model.eventChannel) {
    model.eventChannel.receiveAsFlow().collectLatest { event ->
      when (event) {
        EventResult.EventCreationSuccess, EventResult.EventUpdateSuccess -> {
          navController.handleDeepLink()
        }

        EventResult.EventCreationFailure -> {
          Toast.makeText(
            context,
            R.string.event_creation_failed,
            Toast.LENGTH_SHORT
          ).show()
        }

        EventResult.EventUpdateFailure -> {
          Toast.makeText(
            context,
            R.string.event_update_failed,
            Toast.LENGTH_SHORT
          ).show()
        }
      }
    }
  }
  // remember with no key captures model.isCreating on first composition only, so later changes to
  // it never reach showKeyboard.
  val isCreatingEvent by remember { mutableStateOf(model.isCreating) }

  Scaffold(
    topBar = {
      TopBarContent(
        navigationIcon = { BackButton(navController) },
        title = { EditEventTitle() },
        actions = { SaveEventButton(model, uiState) }
      )
    },
    bottomBar = { BottomNavigationBar(navController = navController) }) { paddingValues ->
    Box(modifier = Modifier
      .fillMaxSize()
      .padding(paddingValues)
      .background(ScreenBackground)) {
      // While Loading only a spacer stands in for the editor. The dialogs below sit outside this
      // branch, so an open one still shows.
      if (uiState is TitleValidation.Loading) {
        VerticalSpacer()
      } else {
        val eventTitle by model.title
        val eventDescription by model.description
        // The wiring crosses names: EventEditor's location field reads model.description and
        // writes through onDescriptionUpdated, and its url field reads model.location and writes
        // through onLocationUpdated.
        EventEditor(
          title = eventTitle,
          location = eventDescription,
          allDay = model.isAllDay(),
          startDate = model.startDateTime.toDateString(),
          startTime = model.startDateTime.toTimeString(model.timeFormat),
          endDate = model.endDateTime.toDateString(),
          endTime = model.endDateTime.toTimeString(model.timeFormat),
          durationPreset = model.durationPreset.value,
          reminders = model.reminders.value,
          color = model.selectedAccount.value,
          // Without a selected calendar neither the editor nor any dialog is shown
          calendar = model.selectedCalendar.value ?: return@Box,
          repeat = model.repeatingForm.value,
          url = model.location.value,
          notes = model.notes.value,
          onTitleChanged = model::onTitleUpdated,
          onLocationChanged = { model.onDescriptionUpdated(it) },
          onAllDayChanged = model::onAllDayChanged,
          onDurationPresetChanged = model::onDurationPresetChanged,
          onUrlChanged = { model.onLocationUpdated(it) },
          onNotesChanged = { model.onNotesUpdated(it) },
          showKeyboard = isCreatingEvent,
          onKeyboardDisplayed = ClearDirtyFlagLambda(model),
          onColorClick = NavigateToCalendarPickerLambda(navController, model),
          onCalendarClick = NavigateToCalendarLambda(navController),
          onTemplatesClicked = NavigateToRouteLambda(navController),
          openStartDatePicker = { isStartDateDialogOpen = true },
          openStartTimePicker = { isStartTimeDialogOpen = true },
          openEndDatePicker = { isEndDateDialogOpen = true },
          openEndTimePicker = { isEndTimeDialogOpen = true },
          onReminderClick = { reminder ->
            isReminderDialogOpen = reminder
            isCalendarPickerOpen = true
          },
          onRepeatClick = { isEventMenuOpen = true },
          onSaveClick = { model.onSaveClicked() },
        )
      }

      // Each picker is seeded from the model's current start or end date-time as epoch millis.
      // Dismissing only clears its flag, and the selection goes to the model's handler.
      if (isStartDateDialogOpen) DateSelectionDialog(
        onDateSelected = { model.onStartDateSelected(it) },
        onDismiss = { isStartDateDialogOpen = false },
        initialSelectedDateMillis = model.startDateTime.toEpochMillis()
      )
      if (isStartTimeDialogOpen) TimeSelectionDialog(
        onTimeSelected = { model.onStartTimeSelected(it) },
        initialTimeMillis = model.startDateTime.toEpochMillis(),
        onDismiss = { isStartTimeDialogOpen = false }
      )
      if (isEndDateDialogOpen) DateSelectionDialog(
        onDateSelected = { model.onEndDateSelected(it) },
        onDismiss = { isEndDateDialogOpen = false },
        initialSelectedDateMillis = model.endDateTime.toEpochMillis()
      )
      if (isEndTimeDialogOpen) TimeSelectionDialog(
        onTimeSelected = { model.onEndTimeSelected(it) },
        initialTimeMillis = model.endDateTime.toEpochMillis(),
        onDismiss = { isEndTimeDialogOpen = false }
      )
      // Dismissing by swipe or scrim clears the edited reminder as well as the flag, so the next
      // tap starts from the reminder tapped then.
      if (isCalendarPickerOpen) ModalBottomSheet(
        onDismissRequest = {
          isCalendarPickerOpen = false
          isReminderDialogOpen = null
        },
        modifier = Modifier.fillMaxWidth(),
        sheetState = isCalendarPickerOpenSheetState,
        containerColor = SheetBackground,
        dragHandle = {}
      ) {
        // The reminder tapped (null: a new one) is replaced by the one picked, or removed by "no alert".
        val editedReminder = remember(isReminderDialogOpen) { mutableStateOf(isReminderDialogOpen) }
        // A non-null pick goes through OptionSelectedHandler with editedReminder. A null pick
        // calls replaceReminder with null, which takes out editedReminder.value from the model's
        // reminder list.
        ReminderPicker(isReminderDialogOpen, { picked ->
          if (picked != null) OptionSelectedHandler(model, editedReminder)(picked)
          else model.reminders.value = ReminderListUtils.replaceReminder(model.reminders.value, editedReminder.value, null)
        }) {
          // The flag is cleared only after hide() completes, so the sheet slides away before
          // leaving composition. invokeOnCompletion also runs if the hide is cancelled, so the
          // flag is still reset then.
          coroutineScope.launch { isCalendarPickerOpenSheetState.hide() }.invokeOnCompletion {
            isCalendarPickerOpen = false
          }
        }
      }

      if (isEventMenuOpen) ModalBottomSheet(
        onDismissRequest = { isEventMenuOpen = false },
        modifier = Modifier.fillMaxWidth(),
        sheetState = isMenuSheetState,
        containerColor = SheetBackground,
        dragHandle = {}
      ) {
        // This sheet is opened by onRepeatClick and closed the same way as the reminder sheet:
        // hide with animation, then clear isEventMenuOpen.
        ModalBottomSheetContent(model, coroutineScope) {
          coroutineScope.launch { isMenuSheetState.hide() }.invokeOnCompletion {
            isEventMenuOpen = false
          }
        }
      }
    }
  }
}
