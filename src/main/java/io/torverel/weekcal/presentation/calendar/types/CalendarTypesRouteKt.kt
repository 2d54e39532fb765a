/*
 * Builds a popup card for choosing a calendar view mode, plus two shortcut actions, from the state
 * that CalendarTypesViewModel exposes. CalendarTypesRoute collects the view model's state, asks it
 * to refresh once, and passes a Loaded state to CalendarTypesContent. On the way, it wraps each
 * callback so that the popup is dismissed after the callback runs. CalendarTypesContent only draws
 * the card and forwards taps, using small invokable classes from this package as remembered click
 * handlers. A chosen mode is saved through the view model, while the caller's callbacks handle
 * what happens next.
 */
package io.torverel.weekcal.presentation.calendar.types

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.calendar2.LoadingIndicator
import io.torverel.weekcal.presentation.calendar.types.CalendarTypesState as CalendarViewsUiState
import kotlinx.coroutines.launch
import app.calendar4.CalendarViewMode
import theme.AccentText
import theme.CardBackground
import theme.PrimaryText
import theme.SelectedItemBackground

@Composable
internal fun CalendarTypesRoute(
    model: CalendarTypesViewModel = hiltViewModel(),
    onCalendarTypeSelected: (CalendarViewMode) -> Unit,
    onDismiss: () -> Unit,
    onGoToDateClicked: () -> Unit,
    onTodayClicked: () -> Unit
) {
    // Lifecycle-aware collection stops reading the flow while the host is below STARTED, so new
    // states are not collected while it is stopped.
    val uiState by model.uiState.collectAsStateWithLifecycle()

    // Keyed on Unit, so refresh runs once when the route enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.refresh()
    }

    // Loading shows a spinner and Loaded shows the menu; any other state draws nothing at all.
    when(val state = uiState) {
        is CalendarViewsUiState.Loading -> LoadingIndicator()
        is CalendarViewsUiState.Loaded -> {
            // Every wrapped callback calls the caller's handler first and onDismiss second, so the
            // popup closes after any choice.
            CalendarTypesContent(
                uiState = state,
                onCalendarTypeSelected = { n ->
                    model.viewModelScope.launch {
                        // Launched in the view model's scope, which is not cancelled when
                        // onDismiss removes this composable. Launch returns at once, so the
                        // caller's callback and the dismissal do not wait for the update to
                        // finish.
                        model.updateCalendarType(n)
                    }
                    onCalendarTypeSelected(n)
                    onDismiss()
                },
                onGoToDateClicked = {
                    onGoToDateClicked()
                    onDismiss()
                },
                onTodayClicked = {
                    onTodayClicked()
                    onDismiss()
                }
            )
        }
        else -> {}
    }
}

@Composable
internal fun CalendarTypesContent(
    uiState: CalendarViewsUiState.Loaded,
    onCalendarTypeSelected: (CalendarViewMode) -> Unit,
    onGoToDateClicked: () -> Unit,
    onTodayClicked: () -> Unit
) {
    // Fixed 220dp width. Rows stack in the card's column in the same order that calendarTypes
    // lists them.
    Card(
        modifier = Modifier.width(220.dp),
        colors = CardDefaults.cardColors(containerColor = CardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        // One 56dp row per entry. The highlight uses equality with selectedType, so if no listed
        // type matches, no row is highlighted.
        for (type in uiState.calendarTypes) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(if (type == uiState.selectedType) SelectedItemBackground else Color.Transparent)
                    .clickable(onClick = remember(onCalendarTypeSelected, type) {
                        // Keying remember on the callback and the type keeps the same click
                        // handler across recompositions until either of them changes.
                        CalendarTypeSelectAction(onCalendarTypeSelected, type)
                    }),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // SpaceBetween on the outer row puts this icon-and-title group at the start and
                // the optional trailing image at the end.
                Row(
                    modifier = Modifier.padding(start = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The title string also serves as the icon's accessibility description.
                    Image(
                        painter = painterResource(type.icon),
                        contentDescription = stringResource(type.title)
                    )
                    Spacer(Modifier.width(12.dp))
                    Text(
                        text = stringResource(type.title),
                        color = PrimaryText,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(500)
                    )
                }
                // Shown only for types the current user has no access to
                if (type.isPremium && !uiState.isSubscriber) {
                    Image(
                        painter = painterResource(2131231207),
                        contentDescription = stringResource(2131952359),
                        modifier = Modifier.padding(start = 8.dp, end = 12.dp)
                    )
                }
            }
        }
        // Separates the list of modes from the shortcut row below it.
        HorizontalDivider(thickness = 0.5.dp)
        // Two boxes of equal weight split the width, one aligned to the start and the other to the
        // end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Padding comes before clickable in the chain, so the 12dp inset at the outer edge is
            // outside the tap area. fillMaxHeight makes the rest of this half of the row tappable.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 12.dp)
                    .weight(1f)
                    .clickable(onClick = remember(onGoToDateClicked) {
                        // Same remember pattern as the mode rows, keyed only on the callback.
                        GoToDateCallback(onGoToDateClicked)
                    }),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = stringResource(2131951947),
                    color = AccentText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Start
                )
            }
            // Mirror of the left box, with the inset on the end side and the text aligned to the
            // end.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(end = 12.dp)
                    .weight(1f)
                    .clickable(onClick = remember(onTodayClicked) {
                        TodayCallback(onTodayClicked)
                    }),
                contentAlignment = Alignment.CenterEnd
            ) {
                Text(
                    text = stringResource(2131952470),
                    color = AccentText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.End
                )
            }
        }
    }
}
