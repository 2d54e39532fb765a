/*
 * Shows one calendar event's details and actions inside a sheet, driven by an
 * EventDetailsViewModel. CalendarEventDetails hands the event to the view model and collects its
 * one-shot effects, which either close the sheet or open the subscription screen. Nothing is drawn
 * until the state is Success; EventDetailsBody then lays out the EventView with the private row
 * and button helpers. Edit navigates with the positive id, Add to template runs in the view
 * model's scope, and Delete only raises a flag that shows a confirm dialog, whose OK button passes
 * the delete on to the view model.
 */
package io.torverel.weekcal.presentation.event.details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.calendar4.CalendarEvent
import app.navigation.Route
import calendar.ColorView
import calendar.DialogButtons
import calendar.EventDetailsEffect
import calendar.EventView
import calendar.ToastLauncher
import calendar.addToTemplate
import io.torverel.weekcal.R
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import theme.AccentColor
import theme.IconTint
import theme.TextPrimary
import theme.TextSecondary
import kotlin.math.abs

/**
 * The details of [event] in the calendar's bottom sheet: title, period, calendar, alert, colour,
 * URL and notes, with Edit, Delete (after a confirm dialog) and Add to template. [onDismiss] closes
 * the sheet; its argument asks the calendar to reload (true after a delete).
 */
@Composable
fun CalendarEventDetails(
    modifier: Modifier = Modifier,
    event: CalendarEvent,
    navController: NavHostController,
    onDismiss: (Boolean) -> Unit,
) {
    // An expanded instance of a repeating event carries its master's id negated: the actions reach
    // the event itself, the master, whose row the provider holds.
    val target = remember(event) { event.copy(id = abs(event.id)) }
    // One view model per opened event, so each opening logs "event_details" once.
    val viewModel = hiltViewModel<EventDetailsViewModel>(key = "eventDetails/${event.id}/${event.startTime}")
    // Collected with the lifecycle, so state updates are not gathered while the screen is below
    // STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Whether the delete confirmation is showing. Only the Delete button sets it; the dialog's
    // outside tap, Cancel and OK are the handlers that receive it back.
    val deleteDialogVisible = remember { mutableStateOf(false) }

    // Keyed on target, so the event is loaded again only when a different event (a different
    // copied target) is shown.
    LaunchedEffect(target) { viewModel.initEvent(target) }
    LaunchedEffect(viewModel) {
        // A channel read through receiveAsFlow hands each effect to one collector once, so a
        // delete closes the sheet a single time.
        viewModel.navigationEvents.receiveAsFlow().collect { effect ->
            when (effect) {
                // true asks the caller to reload, since the event is no longer in the calendar.
                EventDetailsEffect.EventDeleted -> onDismiss(true)
                EventDetailsEffect.ShowSubscriptionScreen ->
                    navController.navigate(Route.SubscriptionRoute.route + "?fromOnboarding=false")
            }
        }
    }

    // In any state but Success the composable returns here, so neither the body nor the delete
    // dialog is drawn.
    val view = (state as? EventDetailsState.Success)?.eventView ?: return
    // Edit uses target.id, so tapping an occurrence of a repeating event opens its master in
    // UPDATE mode.
    EventDetailsBody(
        modifier = modifier,
        view = view,
        onEdit = { navController.navigate("${Route.EditEventRoute.route}/UPDATE/${target.id}") },
        onDelete = { deleteDialogVisible.value = true },
        onAddToTemplate = {
            viewModel.viewModelScope.launch { viewModel.addToTemplate(NavigateToEventEditor(navController, target)) }
        },
    )

    if (deleteDialogVisible.value) {
        // OK goes through DismissAndLaunch with the view model and the flag; Cancel and tapping
        // outside use ClearFlagAction on the same flag.
        AlertDialog(
            onDismissRequest = ClearFlagAction(deleteDialogVisible),
            icon = DialogButtons.iconTextButtonB,
            title = { Text(stringResource(R.string.ps_dialog_title_delete_event)) },
            text = DialogButtons.contentTextButton,
            confirmButton = { TextButton(onClick = DismissAndLaunch(viewModel, deleteDialogVisible), content = DialogButtons.okButton) },
            dismissButton = { TextButton(onClick = ClearFlagAction(deleteDialogVisible), content = DialogButtons.cancelButton) },
        )
    }
}

@Composable
private fun EventDetailsBody(
    modifier: Modifier,
    view: EventView,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onAddToTemplate: () -> Unit,
) {
    // Invoked with the link when the URL row is tapped.
    val openUrl = ToastLauncher(LocalContext.current)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            ColorDot(view.calendarColor, 14)
            Spacer(Modifier.width(12.dp))
            Text(view.title, color = TextPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        }
        DetailRow(Icons.Filled.DateRange, view.period)
        // The location, URL and notes rows are left out when blank; the calendar and alert rows
        // always show.
        if (view.location.isNotBlank()) DetailRow(Icons.Filled.LocationOn, view.location)
        ColorRow(stringResource(R.string.calendar), view.calendar)
        // view.alert is a string resource id, resolved here.
        DetailRow(Icons.Filled.Notifications, stringResource(view.alert))
        // The colour row appears only when the event has its own colour besides its calendar's.
        view.customColor?.let { ColorRow(stringResource(R.string.color), it) }
        if (view.url.isNotBlank()) {
            DetailRow(Icons.Filled.Share, view.url, Modifier.clickable { openUrl(view.url) }, AccentColor)
        }
        if (view.description.isNotBlank()) {
            Column {
                Text(stringResource(R.string.notes), color = TextSecondary, fontSize = 13.sp)
                Text(view.description, color = TextPrimary, fontSize = 15.sp)
            }
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            // Edit and Delete appear only as the EventView allows; Add to template is always
            // offered.
            if (view.canEdit) ActionButton(Icons.Filled.Edit, stringResource(R.string.edit), onEdit)
            if (view.canDelete) ActionButton(Icons.Filled.Delete, stringResource(R.string.delete), onDelete)
            ActionButton(Icons.Filled.Add, stringResource(R.string.ps_dialog_title_add_to_templates), onAddToTemplate)
        }
        // Padding of 8dp on every side of an empty Spacer gives 16dp of space below the buttons.
        Spacer(Modifier.padding(8.dp))
    }
}

@Composable
private fun DetailRow(icon: ImageVector, text: String, modifier: Modifier = Modifier, color: Color = TextPrimary) {
    // The caller's modifier comes first in the chain, so the URL row's clickable covers the whole
    // full-width row.
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, tint = IconTint, modifier = Modifier.size(20.dp))
        Spacer(Modifier.width(14.dp))
        Text(text, color = color, fontSize = 15.sp)
    }
}

/** A colour with its name: the calendar's own name, or a preset colour's name resource. */
@Composable
private fun ColorRow(title: String, color: ColorView) {
    // The calendar's own name wins. Otherwise nameRes is used, with 0 meaning none; when both are
    // missing, only the title line shows.
    val name = color.name ?: color.nameRes.takeIf { it != 0 }?.let { stringResource(it) }
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The 14dp dot sits in a 20dp box, the same width as DetailRow's icons, so the text of
        // every row starts at the same x.
        Box(Modifier.size(20.dp), contentAlignment = Alignment.Center) { ColorDot(color.color, 14) }
        Spacer(Modifier.width(14.dp))
        Column {
            Text(title, color = TextSecondary, fontSize = 13.sp)
            if (name != null) Text(name, color = TextPrimary, fontSize = 15.sp)
        }
    }
}

@Composable
private fun ColorDot(color: Color, size: Int) {
    // size is in dp; a Box with a circle background draws a filled dot.
    Box(Modifier.size(size.dp).background(color, CircleShape))
}

@Composable
private fun ActionButton(icon: ImageVector, label: String, onClick: () -> Unit) {
    // The icon and label share AccentColor, and a 6dp gap separates them.
    TextButton(onClick = onClick) {
        Icon(icon, contentDescription = null, tint = AccentColor, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(6.dp))
        Text(label, color = AccentColor)
    }
}
