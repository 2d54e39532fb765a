/*
 * Draws the screen for editing one automatic coloring rule and connects it to
 * EditAutoColorViewModel. EditAutoColorRoute reads the view model's UI state and applies a color
 * handed back through the current back stack entry's saved state. It also reacts to the view
 * model's one-shot results: each one calls handleDeepLink, and a load failure shows a toast first.
 * While the state is Creating or Editing, the route passes the view model's field, rule, text and
 * color values into AutoColorForm, which reports every choice back through its callbacks. The form
 * picks its value input from the selected rule, and its color row shows a swatch only for a
 * nonzero color.
 */
package app.fenbetor.edit

import android.widget.Toast
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.calendar3.AnalyticsTracker
import app.calendar3.findCalendarColor
import app.navigation.handleDeepLink
import app.ui.components.AppTopBar
import app.ui.bottombar.BottomBar as BottomNavigationBar
import app.calendar2.LoadingIndicator
import theme.AppColors
import app.util.StringUtils
import io.torverel.weekcal.R
import io.torverel.weekcal.presentation.settings.fenbetor.edit.EditAutoColorViewModel
import io.torverel.weekcal.presentation.settings.fenbetor.edit.EditResult
import io.torverel.weekcal.presentation.settings.fenbetor.edit.EditState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import app.calendar4.AutomationFields
import app.calendar4.AutomationRules
import app.calendar4.AutomationValue

/**
 * Callers may pass their own view model; otherwise hiltViewModel() supplies the one scoped to the
 * current navigation entry.
 */
@Composable
fun EditAutoColorRoute(
    model: EditAutoColorViewModel = hiltViewModel(),
    navController: NavHostController,
) {
    // Collection is lifecycle-aware, so new states are only gathered while the screen is at least
    // STARTED, and every read of uiState below recomposes when it changes.
    val uiState by model.uiStateFlow.collectAsStateWithLifecycle()
    // A color picked on the color screen comes back through the saved state handle
    val rememberedValue = navController.currentBackStackEntry?.savedStateHandle
        ?.getStateFlow<Long?>("selectedColor", null)?.collectAsStateWithLifecycle()
    val value = rememberedValue?.value
    if (value != null) {
        // Keyed on the picked color, so each new pick is applied once and recompositions while it
        // is present do not restart it.
        LaunchedEffect(key1 = value) {
            // This reads the state again instead of the captured value; both hold the same color,
            // because the effect is keyed on it.
            rememberedValue?.value?.let {
                // The color is stored before the confirm button is checked, so the check runs
                // with the newly picked color already in place.
                model.numberState.value = it
                model.checkConfirmButton()
                // The event is logged once per applied pick, after the model has been updated.
                model.analyticsManager.tracker.logEvent("free_color_applied")
            }
        }
    }
    val context = LocalContext.current
    // Keyed on the channel instance, so collection starts once and survives recompositions.
    // receiveAsFlow hands each event to a single collector, and collectLatest cancels unfinished
    // handling of an older event when a newer one arrives.
    LaunchedEffect(model.eventChannel) {
        model.eventChannel.receiveAsFlow().collectLatest { event ->
            when (event) {
                is EditResult.CreatedSuccess -> navController.handleDeepLink()
                is EditResult.UpdatedSuccess -> navController.handleDeepLink()
                is EditResult.LoadFailed -> {
                    // The toast uses the context captured during composition and is shown before
                    // handleDeepLink. The message is already queued when the screen goes away.
                    Toast.makeText(context, R.string.err_loading_rules, Toast.LENGTH_SHORT).show()
                    navController.handleDeepLink()
                }
            }
        }
    }
    // Save is enabled only by uiState.confirmButtonEnabled, which the route refreshes through
    // checkConfirmButton after a color pick. The outcome of save() does not come back as a return
    // value; it arrives later as an EditResult on the event channel handled above.
    Scaffold(
        topBar = {
            AppTopBar(
                navigationIcon = {
                    IconButton(onClick = { navController.handleDeepLink() }) {
                        Icon(
                            painter = painterResource(R.drawable.ic_back),
                            contentDescription = null
                        )
                    }
                },
                title = {
                    Text(text = stringResource(R.string.auto_color))
                },
                actions = {
                    TextButton(
                        onClick = { model.save() },
                        enabled = uiState.confirmButtonEnabled
                    ) {
                        Text(text = stringResource(R.string.save))
                    }
                }
            )
        },
        bottomBar = {
            BottomNavigationBar(navController = navController)
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(AppColors.screenBackground, RectangleShape)
        ) {
            // Loading shows an indicator, and Creating or Editing show the form. Any other state
            // leaves the content box empty under the bars.
            when (uiState) {
                is EditState.Loading -> LoadingIndicator()
                is EditState.Creating, is EditState.Editing -> {
                    // The form's values are read from the view model's separate holders, not from
                    // uiState. uiState only decides whether the form appears at all.
                    AutoColorForm(
                        field = model.titleState.value,
                        rule = model.ruleState.value,
                        value = model.textState.value,
                        presetValue = model.numberState.value,
                        onFieldChanged = FieldChangedReference(model),
                        onRuleChanged = RuleChangedReference(model),
                        onValueChanged = ValueChangedReference(model),
                        onPresetValueChanged = PresetValueChangedReference(model),
                        onColorClicked = NavigateToCalendarAction(navController)
                    )
                }

                else -> {}
            }
        }
    }
}

/**
 * The form holds no rule data of its own: everything enters through parameters and leaves through
 * callbacks. A change shows on screen only after the caller passes the updated value back in. Its
 * only local state is three menu-open flags and a focus requester.
 */
@Composable
fun AutoColorForm(
    field: AutomationFields,
    rule: AutomationRules,
    value: String,
    presetValue: Long?,
    onFieldChanged: (AutomationFields) -> Unit,
    onRuleChanged: (AutomationRules) -> Unit,
    onValueChanged: (String) -> Unit,
    onPresetValueChanged: (AutomationValue) -> Unit,
    onColorClicked: () -> Unit
) {
    // Each menu has its own flag. Picking an item invokes the callback and then closes that menu,
    // and a dismiss request, such as tapping outside, also closes it.
    val fieldExpanded = remember { mutableStateOf(false) }
    val ruleExpanded = remember { mutableStateOf(false) }
    val valueExpanded = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    // Move the focus to the text input while it is still empty
    LaunchedEffect(value) {
        if (value.isEmpty() && rule.values.contains(AutomationValue.TEXT)) {
            focusRequester.requestFocus()
        }
    }
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // The first row is the field selector. Its label sits in a fixed 98dp column and the field
        // name fills the rest.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(AppColors.accent, RectangleShape),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .width(98.dp)
                    .heightIn(min = 56.dp)
                    .padding(start = 16.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = stringResource(R.string.rule_when),
                    color = AppColors.onAccent,
                    fontSize = 16.sp
                )
            }
            // The weighted Box takes the remaining width and is the anchor the field menu drops
            // down from.
            Box(modifier = Modifier.weight(1f)) {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(end = 16.dp)
                        .clickable { fieldExpanded.value = !fieldExpanded.value },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = StringUtils.capitalize(field.name),
                        modifier = Modifier.padding(start = 16.dp),
                        color = AppColors.primaryText,
                        fontSize = 16.sp
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_dropdown),
                        contentDescription = stringResource(R.string.select_field)
                    )
                }
                DropdownMenu(
                    expanded = fieldExpanded.value,
                    onDismissRequest = { fieldExpanded.value = false },
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppColors.surface)
                ) {
                    // Every entry of AutomationFields.all is offered. The chosen AutomationFields
                    // goes to the caller, which decides what happens to the current rule and
                    // value.
                    AutomationFields.all
                        .forEach { rules ->
                            DropdownMenuItem(
                                text = { Text(text = StringUtils.capitalize(rules.name)) },
                                onClick = {
                                    onFieldChanged.invoke(rules)
                                    fieldExpanded.value = false
                                }
                            )
                        }
                }
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(AppColors.surface),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The minimum width matches the fixed 98dp label column above, so short rule names
            // line up with it while longer names widen the box.
            Box(
                modifier = Modifier
                    .widthIn(min = 98.dp)
                    .heightIn(min = 56.dp)
                    .padding(start = 16.dp)
                    .clickable { ruleExpanded.value = !ruleExpanded.value },
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = StringUtils.capitalize(rule.name),
                    color = AppColors.secondaryText,
                    fontSize = 16.sp
                )
                DropdownMenu(
                    expanded = ruleExpanded.value,
                    onDismissRequest = { ruleExpanded.value = false },
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppColors.surface)
                ) {
                    // The rules come from the currently selected field, so this menu's choices
                    // change whenever the field changes.
                    for (rules in field.rules) {
                        DropdownMenuItem(
                            text = { Text(text = StringUtils.capitalize(rules.name)) },
                            onClick = {
                                onRuleChanged.invoke(rules)
                                ruleExpanded.value = false
                            }
                        )
                    }
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(end = 16.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // The rule decides the kind of input. If its values include AutomationValue.TEXT,
                // free text is typed; otherwise one of the rule's listed values is chosen from a
                // menu.
                if (rule.values.contains(AutomationValue.TEXT)) {
                    TextField(
                        value = value,
                        onValueChange = { onValueChanged.invoke(it) },
                        modifier = Modifier.focusRequester(focusRequester),
                        textStyle = TextStyle(color = AppColors.accent, fontSize = 16.sp),
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = AppColors.surface,
                            unfocusedContainerColor = AppColors.surface,
                            cursorColor = AppColors.onAccent,
                            focusedIndicatorColor = AppColors.surface,
                            unfocusedIndicatorColor = AppColors.surface
                        )
                    )
                } else {
                    // In the non-text case the current value string is shown as a label, and
                    // tapping it opens the list of the rule's values.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable { valueExpanded.value = !valueExpanded.value },
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(
                            text = value,
                            modifier = Modifier.padding(start = 16.dp),
                            color = AppColors.accent,
                            fontSize = 16.sp
                        )
                        DropdownMenu(
                            expanded = valueExpanded.value,
                            onDismissRequest = { valueExpanded.value = false },
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(AppColors.surface)
                        ) {
                            // TEXT never appears among these items, because that case took the
                            // TextField branch above. The choice goes out as an AutomationValue,
                            // and the label changes only when the caller updates value.
                            for (item in rule.values) {
                                DropdownMenuItem(
                                    text = { Text(text = StringUtils.capitalize(item.name)) },
                                    onClick = {
                                        onPresetValueChanged.invoke(item)
                                        valueExpanded.value = false
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.rule_set_to_this_color),
            modifier = Modifier.padding(start = 16.dp, bottom = 4.dp),
            color = AppColors.labelText,
            fontSize = 12.sp,
            fontWeight = FontWeight(600)
        )
        // A tap anywhere on the row calls onColorClicked. In the route this is
        // NavigateToCalendarAction, and a color chosen later comes back through the route's
        // "selectedColor" entry.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(AppColors.surface)
                .clickable { onColorClicked.invoke() }
        ) {
            // Both null and 0L count as no color. In that case the swatch is replaced by an empty
            // outlined box of the same size.
            if (presetValue != null && presetValue != 0L) {
                Spacer(modifier = Modifier.width(16.dp))
                Canvas(
                    modifier = Modifier
                        .width(46.dp)
                        .height(26.dp)
                ) {
                    // No size is passed, so the rectangle fills the whole 46 by 26 dp canvas. Its
                    // corner radius here is in pixels, unlike the 4.dp shape of the empty outline.
                    drawRoundRect(
                        color = Color(presetValue),
                        cornerRadius = CornerRadius(10.0f, 10.0f)
                    )
                }
                Spacer(modifier = Modifier.width(16.dp))
            } else {
                // The 16dp spacers on both sides match the swatch branch, so the color name and
                // icon stay in the same place whether a color is set or not.
                Spacer(modifier = Modifier.width(16.dp))
                Box(
                    modifier = Modifier
                        .width(46.dp)
                        .height(26.dp)
                        .border(1.dp, SolidColor(Color(0xFF86858C)), RoundedCornerShape(4.dp))
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(end = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The same nonzero check as the swatch. A color with no match in findCalendarColor
                // still gets the generic R.string.color label, and no color gets an empty label.
                val colorName = if (presetValue != null && presetValue != 0L) {
                    stringResource(
                        findCalendarColor(presetValue)?.nameRes
                            ?: R.string.color
                    )
                } else {
                    ""
                }
                Text(
                    text = colorName,
                    modifier = Modifier.padding(start = 16.dp),
                    color = AppColors.primaryText,
                    fontSize = 16.sp
                )
                // The icon only marks the row as selectable; taps are handled by the clickable row
                // around it.
                Icon(
                    painter = painterResource(R.drawable.ic_dropdown),
                    contentDescription = stringResource(R.string.select_color)
                )
            }
        }
    }
}
