/*
 * Shows the auto-colour rules and turns the user's taps into view-model calls and navigation.
 * FenbeTorScreen collects FenbeTorViewModel's state and shows one of three things: a spinner while
 * Loading, the empty content for EmptyState, or a lazy list of AutoColorRow entries for Loaded.
 * Adding goes through the view model's ifCreateAutoColorUnlocked and only navigates to the editor
 * in CREATE mode inside that callback. Editing navigates in UPDATE mode with the rule's id. A
 * collector on the view model's event channel opens the paywall. A remembered toDelete holds the
 * rule awaiting confirmation, and the dialog calls delete only on confirm.
 */
package io.torverel.weekcal.presentation.settings.fenbetor

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.calendar2.EditMode
import app.calendar4.AutoColor
import app.calendar4.AutomationValue
import app.fenbetor.ui.FenbeTorContentLambda
import app.fenbetor.ui.captionTextLambda
import app.fenbetor.ui.collectionIconLambda
import app.fenbetor.ui.colorPaletteLambda
import app.fenbetor.ui.confirmButtonLambda
import app.fenbetor.ui.dialogIconLambda
import app.fenbetor.ui.dismissButtonLambda
import app.fenbetor.ui.emptyStateLambda
import app.fenbetor.ui.listItemLambda
import app.fenbetor.ui.primaryTextLambda
import app.navigation.Route
import app.ui.components.AppTopBar
import app.util.StringUtils
import io.torverel.weekcal.R
import kotlinx.coroutines.flow.receiveAsFlow
import theme.AppColors

/**
 * Shown when there are no rules: what a rule does, the free rules left (non-subscribers only) and
 * an add row.
 */
@Composable
fun EmptyState(
    isSubscriber: Boolean,
    remainingFreeFenbeTor: Int,
    onAddClicked: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.fenbetor_empty),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            color = AppColors.primaryText,
            fontSize = 16.sp
        )
        // Subscribers never see the free-rules count; only non-subscribers get it between the
        // explanation and the add row.
        if (!isSubscriber) {
            RemainingFreeText(remainingFreeFenbeTor)
        }
        AddRow(onAddClicked)
    }
}

@Composable
private fun RemainingFreeText(remaining: Int) {
    // The count is passed twice: first to choose the plural form, then as the format argument.
    // With 3 left, the form for 3 is picked and 3 is filled into it.
    Text(
        text = pluralStringResource(R.plurals.remaining_fenbetor_count, remaining, remaining),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 5.dp),
        color = AppColors.accent,
        fontSize = 16.sp
    )
}

@Composable
private fun AddRow(onAddClicked: () -> Unit) {
    // The clickable modifier comes before padding, so the whole 56 dp row, padding included, is
    // the tap target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(AppColors.surface)
            .clickable { onAddClicked() }
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        emptyStateLambda()
        Text(
            text = stringResource(R.string.add_auto_color),
            modifier = Modifier.padding(start = 8.dp),
            color = AppColors.primaryText,
            fontSize = 16.sp
        )
    }
}

/**
 * "Title contains Gym": the field, the rule and the typed text, or a preset's name.
 */
private fun AutoColor.describe(): String {
    // A new rule's row is stored before its condition: the list may see it for a moment without one.
    val setting = settings.firstOrNull() ?: return ""
    // The value stays as typed only when the rule accepts AutomationValue.TEXT; otherwise it is
    // capitalised like the field name. The line then joins three parts: the capitalised field
    // name, the lowercased rule name and the value.
    val value = if (setting.rule.values.contains(AutomationValue.TEXT)) setting.value else StringUtils.capitalize(setting.value)
    return "${StringUtils.capitalize(setting.field.name)} ${setting.rule.name.lowercase()} $value"
}

/**
 * One row a rule: its colour, what it matches, edit and delete.
 */
@Composable
private fun AutoColorRow(
    autoColor: AutoColor,
    onEdit: (AutoColor) -> Unit,
    onDelete: (AutoColor) -> Unit,
) {
    // A tap anywhere on the row edits, the same as the first icon. There is padding only at the
    // start, so the icon buttons reach the row's end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(AppColors.surface)
            .clickable { onEdit(autoColor) }
            .padding(start = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The rule's stored colour goes straight into Color and is drawn as a 12 dp dot in front
        // of the description.
        Canvas(modifier = Modifier.size(12.dp)) {
            drawCircle(color = Color(autoColor.color))
        }
        // The weight makes the text take all the space left between the dot and the two icons.
        Text(
            text = autoColor.describe(),
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp),
            color = AppColors.primaryText,
            fontSize = 16.sp
        )
        IconButton(onClick = { onEdit(autoColor) }, content = colorPaletteLambda)
        // Delete only hands the rule back to the screen. The screen stores it in toDelete, so
        // nothing is removed until the dialog is confirmed.
        IconButton(onClick = { onDelete(autoColor) }, content = collectionIconLambda)
    }
}

/**
 * The auto-colour rules (settings): list, add within the free limit, edit, delete with confirm.
 */
@Composable
fun FenbeTorScreen(
    model: FenbeTorViewModel = hiltViewModel(),
    navController: NavHostController,
) {
    // collectAsStateWithLifecycle stops collecting while the screen is below STARTED, so the list
    // only updates while it is visible.
    val uiState by model.state.collectAsStateWithLifecycle()
    // The rule waiting for the delete confirmation; null while no dialog shows.
    val toDelete = remember { mutableStateOf<AutoColor?>(null) }
    val editRoute = Route.SettingsRoute.FenbeTorRoute.EditAutoColorRoute.route
    // Navigation happens only inside the callback given to ifCreateAutoColorUnlocked, so a tap
    // that isn't unlocked leaves the screen where it is.
    val onAdd = {
        model.ifCreateAutoColorUnlocked { navController.navigate("$editRoute/${EditMode.CREATE}") }
    }
    // An update route carries the rule's id as the autoColorId query argument; a create route
    // carries only the mode.
    val onEdit = { autoColor: AutoColor ->
        navController.navigate("$editRoute/${EditMode.UPDATE}?autoColorId=${autoColor.id}")
    }

    // Keyed on the model, the collector starts once per view model instead of on each
    // recomposition. receiveAsFlow hands each event to this single collector once.
    LaunchedEffect(model) {
        model.events.receiveAsFlow().collect { event ->
            when (event) {
                // Opened from settings, so not from onboarding.
                AutoColorEvent.ShowSubscriptionScreen ->
                    navController.navigate(Route.SubscriptionRoute.route + "?fromOnboarding=false")
            }
        }
    }

    Scaffold(
        topBar = {
            AppTopBar(
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(painter = painterResource(R.drawable.ic_back), contentDescription = null)
                    }
                },
                title = { Text(text = stringResource(R.string.auto_colors)) },
                actions = {
                    IconButton(onClick = onAdd, content = emptyStateLambda)
                }
            )
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(AppColors.screenBackground)
        ) {
            // The state is copied into a local val so the smart casts in the is-branches apply to
            // one stable value.
            when (val state = uiState) {
                // The EmptyState branch builds FenbeTorContentLambda from the remaining count, a
                // 0, onAdd and the subscriber flag, then invokes it.
                FenbeTorState.Loading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                is FenbeTorState.EmptyState ->
                    FenbeTorContentLambda(state.remainingFreeFenbeTor, 0, onAdd, state.isSubscriber)()
                is FenbeTorState.Loaded -> LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    // As in the empty state, the free count shows only for non-subscribers, here
                    // as the list's first item.
                    if (!state.isSubscriber) {
                        item { RemainingFreeText(state.remainingFreeFenbeTor) }
                    }
                    // Rows are keyed by rule id so each keeps its state when the list changes; a
                    // rule without an id falls back to key 0.
                    items(state.fenbeTor, key = { it.id ?: 0 }) { autoColor ->
                        AutoColorRow(autoColor, onEdit) { toDelete.value = it }
                        // A 1 dp gap after each row lets the screen background show between rows.
                        Spacer(modifier = Modifier.height(1.dp))
                    }
                    // This item comes after all rules, as the list's last entry.
                    item(content = listItemLambda)
                }
            }
        }
    }

    // The dialog is composed only while a rule is pending. Dismissing, cancelling and confirming
    // all reset toDelete to null; confirming calls delete first. The list then changes through the
    // view model's database flow, not here.
    toDelete.value?.let { autoColor ->
        AlertDialog(
            onDismissRequest = { toDelete.value = null },
            icon = dialogIconLambda,
            title = primaryTextLambda,
            text = captionTextLambda,
            confirmButton = {
                TextButton(onClick = {
                    model.delete(autoColor)
                    toDelete.value = null
                }, content = confirmButtonLambda)
            },
            dismissButton = {
                TextButton(onClick = { toDelete.value = null }, content = dismissButtonLambda)
            },
        )
    }
}
