/*
 * Renders a color-picking screen for one calendar. CustomColorsRoute collects the view model's
 * state and shows either Loading or ColorsContent. It also listens on the model's effect channel
 * and opens the subscription screen when asked. ColorsContent shows three parts: a row for the
 * calendar's own color, a collapsible section built from the color sets under key true, and a
 * collapsible section built from the first color set under key false. Taps on the calendar row or
 * on any swatch go back out through two callbacks, which the route turns into navigation and model
 * actions.
 */
package io.torverel.weekcal.presentation.colors

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.ui.components.AppTopBar as TopBar
import io.torverel.weekcal.R
import app.navigation.Route
import app.calendar4.Calendar2 as Calendar
import app.calendar4.CalendarColor
import app.calendar4.PresetColorSets
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import io.torverel.weekcal.presentation.colors.Loading
import theme.AccentColor
import theme.BackgroundColor
import theme.LightColor
import theme.TextColor

/**
 * Shows the expanded or collapsed indicator for both section headers, switching the drawable and
 * the accessibility text together on the checked flag.
 */
@Composable
fun ToggleIcon(
    modifier: Modifier = Modifier,
    checked: Boolean,
) {
    Icon(
        painter = painterResource(id = if (checked) R.drawable.ic_toggleselected else R.drawable.ic_toggleunselected),
        contentDescription = stringResource(id = if (checked) R.string.calendar_selected else R.string.calendar_unselected),
        modifier = modifier
    )
}

/**
 * Draws the calendar as an 8dp dot filled with Color(calendar.color), followed by its name
 * inserted into a formatted heading string. A check mark appears only when isSelected is true.
 */
@Composable
fun CalendarOption(
    calendar: Calendar,
    onClick: () -> Unit,
    isSelected: Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(LightColor)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Canvas(modifier = Modifier.size(8.dp)) {
                drawCircle(color = Color(calendar.color))
            }
            Text(
                text = stringResource(R.string.from_calendar_heading, calendar.name),
                modifier = Modifier.padding(start = 6.dp),
                color = TextColor,
                fontSize = 16.sp
            )
        }
        // The outer row uses SpaceBetween, so the check mark sits at the trailing edge while the
        // dot and name stay grouped at the start.
        if (isSelected) {
            Image(
                painter = painterResource(id = R.drawable.ic_check),
                contentDescription = stringResource(R.string.selected),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 16.dp)
            )
        }
    }
}

/**
 * One row per color. A tap returns the color object itself, so the caller needs no index or lookup
 * to know which swatch was chosen.
 */
@Composable
fun ColorSwatch(
    color: CalendarColor,
    isSelected: Boolean,
    onClick: (CalendarColor) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(LightColor)
            .clickable { onClick(color) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The no-color entry gets an icon instead of a filled shape. The icon uses the same 78dp
        // by 26dp box, so names line up in both cases.
        if (PresetColorSets.isNoColor(color)) {
            Image(
                painter = painterResource(id = R.drawable.ic_no_color),
                contentDescription = stringResource(R.string.no_color),
                modifier = Modifier
                    .width(78.dp)
                    .height(26.dp)
                    .padding(start = 16.dp, end = 16.dp)
            )
        } else {
            // Padding shrinks the canvas's drawing area. With 78dp width and 16dp on each side,
            // the rounded rectangle is 46dp wide and the full 26dp tall.
            Canvas(
                modifier = Modifier
                    .width(78.dp)
                    .height(26.dp)
                    .padding(start = 16.dp, end = 16.dp),
                onDraw = {
                    drawRoundRect(
                        color = Color(color.value),
                        cornerRadius = CornerRadius(10f, 10f)
                    )
                }
            )
        }

        Text(
            text = stringResource(color.nameRes),
            color = TextColor,
            fontSize = 16.sp
        )
        // The weighted spacer takes the leftover width and pushes the check mark to the row's end.
        Spacer(modifier = Modifier.weight(1f))

        if (isSelected) {
            Image(
                painter = painterResource(id = R.drawable.ic_check),
                contentDescription = stringResource(R.string.selected),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 16.dp)
            )
        }
    }
}

@Composable
fun CustomColorsRoute(
    model: CustomColorsViewModel = hiltViewModel(),
    navController: NavController,
) {
    // Collection follows the lifecycle, so updates stop arriving while the screen is stopped.
    val uiState = model.uiState.collectAsStateWithLifecycle()

    // Keyed on the channel instance, the effect restarts only if the model exposes a different
    // channel. receiveAsFlow hands each effect to a single collector. collectLatest cancels
    // handling that is still running when a newer effect arrives. Effects other than
    // ShowSubscriptionScreen are ignored.
    LaunchedEffect(model.effectChannel) {
        model.effectChannel.receiveAsFlow().collectLatest { effect ->
            if (effect == ColorsUiEffect.ShowSubscriptionScreen) {
                // The query suffix tells the subscription destination that it was not reached from
                // onboarding.
                navController.navigate(Route.SubscriptionRoute.route + "?fromOnboarding=false")
            }
        }
    }

    Scaffold(
        topBar = {
            TopBar(
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_back),
                            contentDescription = null
                        )
                    }
                },
                title = {
                    Text(text = stringResource(R.string.colors))
                }
            )
        },
        content = { padding ->
            Box(
                modifier = Modifier.padding(padding)
            ) {
                val state = uiState.value
                // Every branch draws inside the scaffold's padded box, so the top bar never
                // overlaps the loading indicator or the list.
                when (state) {
                    is ColorsUiState.Loading -> {
                        Loading()
                    }
                    is ColorsUiState.Loaded -> {
                        // Each tap builds a new ResetSelectedColorAction or ColorPickedHandler and
                        // invokes it at once. Nothing is kept between taps.
                        ColorsContent(
                            uiState = uiState.value as ColorsUiState.Loaded,
                            onDefaultSelected = {
                                ResetSelectedColorAction(navController)()
                            },
                            onCustomColorSelected = { custom ->
                                ColorPickedHandler(model, navController)(custom)
                            }
                        )
                    }
                }
            }
        }
    )
}

@Composable
fun ColorsContent(
    uiState: ColorsUiState.Loaded,
    onDefaultSelected: () -> Unit,
    onCustomColorSelected: (CalendarColor) -> Unit,
) {
    // The default-colors section starts collapsed and the custom section starts expanded. Both
    // flags live only while this composable stays in the composition.
    val isDefaultExpanded = remember { mutableStateOf(false) }
    val isCustomExpanded = remember { mutableStateOf(true) }
    // The map is keyed by Boolean. Sets under true fill the lockable default section, and a
    // missing key simply leaves that section empty.
    val colorSets = uiState.colorSets[true] ?: listOf()
    // nothing is shown without at least one free color set
    val freeColorSets = uiState.colorSets[false] ?: return
    // Only the first free set is used. Given false → [A, B], the custom section lists A's colors
    // and B is never shown. An empty list also ends drawing here.
    val defaultColorSet = freeColorSets.firstOrNull() ?: return

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor)
            .verticalScroll(rememberScrollState())
    ) {
        // display the default calendar and its color
        Spacer(modifier = Modifier.height(20.dp))
        // The calendar row appears only when a calendar is present. It counts as selected when no
        // color is chosen, that is, when selectedColor is null.
        uiState.calendar?.let { calendar ->
            CalendarOption(
                calendar = calendar,
                onClick = onDefaultSelected,
                isSelected = uiState.selectedColor == null
            )
            Spacer(modifier = Modifier.height(20.dp))
        }

        // Tapping anywhere on the accent header flips the default section open or closed.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(AccentColor)
                .clickable {
                    isDefaultExpanded.value = !isDefaultExpanded.value
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // lock icon for users without premium access
                if (!uiState.isPremium) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_lock),
                        contentDescription = stringResource(R.string.locked),
                        modifier = Modifier.padding(end = 6.dp)
                    )
                }
                Text(
                    fontSize = 16.sp,
                    text = stringResource(R.string.webcal_default_colors),
                    color = LightColor
                )
            }
            ToggleIcon(
                checked = isDefaultExpanded.value,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 16.dp)
            )
        }

        // display the list of colors
        if (isDefaultExpanded.value) {
            // For each set, the code draws a header row with its name, a full-width divider, then
            // one swatch per color. When the user lacks premium, lock icons are added on the
            // header and on each set. The swatches stay clickable whatever isPremium is, and this
            // view only adds the icons.
            for (colorSet in colorSets) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .background(BackgroundColor),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (!uiState.isPremium) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_lock),
                            contentDescription = stringResource(R.string.locked),
                            modifier = Modifier.padding(start = 16.dp, end = 6.dp)
                        )
                    }
                    Text(
                        text = stringResource(colorSet.name),
                        color = TextColor,
                        fontSize = 16.sp
                    )
                }
                HorizontalDivider(thickness = 0.5.dp)
                for (color in colorSet.colors) {
                    ColorSwatch(
                        color = color,
                        isSelected = color == uiState.selectedColor,
                        onClick = onCustomColorSelected,
                    )
                    // The 78dp start inset matches the swatch's color box, so the divider begins
                    // under the color names.
                    HorizontalDivider(
                        modifier = Modifier.padding(start = 78.dp),
                        thickness = 0.5.dp
                    )
                }
            }
        }

        // This header toggles only the custom section and has no lock icon, whatever the premium
        // status.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(LightColor)
                .clickable {
                    isCustomExpanded.value = !isCustomExpanded.value
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                fontSize = 16.sp,
                text = stringResource(R.string.webcal_custom_colors),
                modifier = Modifier.padding(start = 16.dp),
                color = TextColor
            )
            ToggleIcon(
                checked = isCustomExpanded.value,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 16.dp)
            )
        }

        // Only the colors of the first free set are shown here, using the same swatch and
        // selection rules as the default section.
        if (isCustomExpanded.value) {
            for (color in defaultColorSet.colors) {
                ColorSwatch(
                    color = color,
                    isSelected = color == uiState.selectedColor,
                    onClick = onCustomColorSelected,
                )
                HorizontalDivider(
                    modifier = Modifier.padding(start = 78.dp),
                    thickness = 0.5.dp
                )
            }
        }
    }
}
