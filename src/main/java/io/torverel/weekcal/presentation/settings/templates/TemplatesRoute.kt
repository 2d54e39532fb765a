/*
 * Renders the templates settings screen, choosing between a loading spinner, a list of template
 * rows and an empty-state prompt based on the view model's state flow. The selected template and
 * the delete-dialog flag are held in state remembered inside the route. Tapping a row stores that
 * template, which highlights its card and enables the edit button. Delete opens a confirmation
 * dialog that passes the selection to the view model's deleteTemplate and then clears it. A
 * ShowSubscriptionScreen effect from the view model's event channel navigates to the subscription
 * route.
 */
package io.torverel.weekcal.presentation.settings.templates

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.ui.components.AppTopBar as TopBar
import io.torverel.weekcal.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import app.calendar4.TemplateCreateRequest
import app.ui.bottombar.BottomBar as BottomNavBar
import app.navigation.Route as Destination
import androidx.compose.material3.CircularProgressIndicator as CircularProgress
import io.torverel.weekcal.presentation.settings.templates.TemplatesState as TemplatesUiState
import theme.AccentColor
import theme.BackgroundColor
import theme.SelectedColor
import theme.SurfaceColor
import theme.TextPrimary
import theme.TextSecondary

/**
 * Body for the EmptyState case: an illustration, an explanation, an optional remaining-count line,
 * a full-width add row and a small footer. The caller supplies both values from the state object
 * and routes onAddClicked to the same view model call the floating button uses.
 */
@Composable
fun EmptyTemplatesState(
    isSubscriber: Boolean,
    remainingTemplates: Int,
    onAddClicked: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(10.dp))

        Image(
            painter = painterResource(R.drawable.ic_empty_templates),
            contentDescription = stringResource(R.string.templates_empty)
        )

        Spacer(modifier = Modifier.height(10.dp))

        Text(
            text = stringResource(R.string.create_templates_desc),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = TextPrimary,
            fontSize = 16.sp
        )
        // Only non-subscribers see how many templates they have left
        if (!isSubscriber) {
            Spacer(modifier = Modifier.height(5.dp))
            // remainingTemplates is passed straight in as the format argument of the string
            // resource, so zero or any other number is shown exactly as received.
            Text(
                text = stringResource(
                    R.string.remaining_templates_count,
                    remainingTemplates
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = Color(0xFF0099FE),
                fontSize = 16.sp
            )
        }
        Spacer(Modifier.height(10.dp))
        // The clickable modifier covers the whole 56dp row, so a tap on the icon, the label or the
        // empty space to their right all trigger onAddClicked.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(SurfaceColor)
                .clickable { onAddClicked() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Filled.Add,
                contentDescription = stringResource(R.string.add),
                modifier = Modifier.padding(start = 16.dp),
                tint = AccentColor
            )
            Text(
                text = stringResource(R.string.add),
                modifier = Modifier.padding(start = 6.dp),
                color = TextPrimary,
                fontSize = 16.sp
            )
        }
        Text(
            text = stringResource(
                R.string.templates_bottom_header
            ),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 5.dp),
            color = TextSecondary,
            fontSize = 12.sp,
            lineHeight = 14.sp
        )
    }
}

/**
 * A single 56dp row for one template. The background switches between SelectedColor and
 * SurfaceColor according to selected, and a click reports the template object itself, not its
 * position, back to the caller.
 */
@Composable
fun TemplateCard(
    template: TemplateCreateRequest,
    selected: Boolean,
    onClick: (TemplateCreateRequest) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(if (selected) SelectedColor else SurfaceColor)
            .clickable { onClick(template) },
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The colour dot is drawn only when the template has a colour. Without it, the name
            // starts at the 16dp row padding plus 6dp, which is 8dp further left than names that
            // have a dot.
            if (template.color != null) {
                Canvas(modifier = Modifier.size(8.dp)) {
                    drawCircle(color = Color(template.color))
                }
            }
            Text(
                text = template.name,
                modifier = Modifier.padding(start = 6.dp),
                color = TextPrimary,
                fontSize = 16.sp
            )
        }
    }
}

/**
 * Lays out the loaded list as a header text, one card per template, and a footer. A card is
 * highlighted when it is equal to the selection passed in, so any template comparing equal under
 * == is marked as selected.
 */
@Composable
fun TemplatesContent(
    uiState: TemplatesUiState.Loaded,
    template: TemplateCreateRequest?,
    onTemplateClicked: (TemplateCreateRequest) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth()
    ) {
        item {
            Text(
                text = stringResource(R.string.create_templates_desc),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                color = TextPrimary,
                fontSize = 16.sp
            )
        }
        // Each template gets its own item call with no key, so Compose identifies the rows by
        // their index in uiState.templates.
        for (thisTemplate in uiState.templates) {
            item {
                TemplateCard(
                    template = thisTemplate,
                    selected = thisTemplate == template,
                    onClick = onTemplateClicked
                )
            }
        }
        // The divider and note form the last item and scroll with the list instead of staying
        // pinned below it.
        item {
            HorizontalDivider(modifier = Modifier.fillMaxWidth())
            Text(
                text = stringResource(R.string.templates_bottom_note),
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    }
}

/**
 * navController is required. The view model defaults to the one Hilt provides for the current
 * navigation entry.
 */
@Composable
fun TemplatesRoute(
    model: TemplatesViewModel = hiltViewModel(),
    navController: NavHostController,
) {
    // collectAsStateWithLifecycle gathers the state flow only while the lifecycle is at least
    // STARTED and recomposes on each new value.
    val templatesUiState by model.templatesState.collectAsStateWithLifecycle()
    // The selection lives only in this composition through remember, not rememberSaveable, so it
    // is lost whenever the route leaves composition or is recreated.
    val template = remember { mutableStateOf<TemplateCreateRequest?>(null) }
    val showSheet = remember { mutableStateOf(false) }

    // Keyed on the channel instance, so the collector starts once and restarts only if
    // model.eventChannel returns a different object. receiveAsFlow consumes each event a single
    // time, and collectLatest cancels an unfinished handler when a newer event arrives.
    LaunchedEffect(model.eventChannel) {
        model.eventChannel.receiveAsFlow().collectLatest { effect ->
            if (effect == TemplatesEffect.ShowSubscriptionScreen) {
                // Only ShowSubscriptionScreen is acted on, and any other effect is dropped. The
                // destination is the route string with fromOnboarding=false appended as a query
                // argument.
                navController.navigate(
                    Destination.SubscriptionRoute.route + "?fromOnboarding=false"
                )
            }
        }
    }

    Scaffold(
        topBar = {
            TopBar(
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                title = { Text(text = stringResource(R.string.templates)) }
            )
        },
        bottomBar = {
            Column {
                // Delete is never disabled but does nothing without a selection, whereas Edit
                // passes enabled = template.value != null and is greyed out in that case.
                BottomAppBar(
                    actions = {
                        IconButton(onClick = { if (template.value != null) showSheet.value = true }) {
                            Icon(imageVector = Icons.Filled.Delete, contentDescription = stringResource(R.string.delete_template))
                        }
                        // Opens the selected template in the editor (update mode).
                        IconButton(onClick = NavigateToUpdateTemplate(navController, template), enabled = template.value != null) {
                            Icon(imageVector = Icons.Filled.Edit, contentDescription = stringResource(R.string.create_edit_template))
                        }
                    },
                    floatingActionButton = {
                        FloatingActionButton(onClick = { model.onAddClicked(navController) }) {
                            Icon(imageVector = Icons.Filled.Add, contentDescription = stringResource(R.string.add))
                        }
                    },
                    containerColor = SurfaceColor
                )
                // The action bar and the bottom navigation sit together in one Column, so the
                // Scaffold measures both as the bottom bar and innerPadding clears their combined
                // height.
                BottomNavBar(navController = navController)
            }
        }) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(BackgroundColor)
        ) {
            // Explicit casts are needed in the branches because a property delegated with by
            // cannot be smart-cast. Any state other than these three reaches else and shows only
            // the background.
            when (templatesUiState) {
                is TemplatesUiState.Loading -> {
                    // Box uses its default TopStart alignment, so the spinner appears at the
                    // top-left corner instead of the centre.
                    CircularProgress()
                }

                is TemplatesUiState.Loaded -> {
                    // The trailing lambda is onTemplateClicked. It always overwrites the
                    // selection, so tapping the selected row again keeps it selected rather than
                    // clearing it.
                    TemplatesContent(templatesUiState as TemplatesUiState.Loaded, template.value) {
                        template.value = it
                    }
                }

                is TemplatesUiState.EmptyState -> {
                    // Both values come from the same EmptyState instance, and the add row calls
                    // the same model.onAddClicked as the floating button.
                    EmptyTemplatesState(
                        (templatesUiState as TemplatesUiState.EmptyState).isSubscriber,
                        (templatesUiState as TemplatesUiState.EmptyState).remainingTemplates,
                        { model.onAddClicked(navController) }
                    )
                }

                else -> Unit
            }
        }
    }
    // The dialog is placed outside the Scaffold and is shown only while the flag is set and a
    // template is still selected.
    if (showSheet.value && template.value != null) {
        // Confirming deletes the selected template, clears the selection and closes the dialog.
        // Cancel and an outside tap only close it and keep the selection.
        AlertDialog(
            onDismissRequest = { showSheet.value = false },
            confirmButton = {
                TextButton(onClick = {
                    template.value?.let { model.deleteTemplate(it) }
                    template.value = null
                    showSheet.value = false
                }) {
                    Text(text = stringResource(R.string.delete))
                }
            },
            dismissButton = {
                TextButton(onClick = { showSheet.value = false }) {
                    Text(text = stringResource(R.string.cancel))
                }
            },
            text = { Text(text = stringResource(R.string.delete_template_message)) }
        )
    }
}
