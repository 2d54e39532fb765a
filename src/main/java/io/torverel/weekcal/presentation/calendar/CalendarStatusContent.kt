/*
 * Draws the calendar title row: the title text followed by an info icon, with the whole row
 * clickable to request the info sheet through RequestSheetAction.
 */
package io.torverel.weekcal.presentation.calendar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.torverel.weekcal.R
import theme.IconTint

@Composable
fun CalendarStatusContent(
    viewModel: CalendarViewModel,
    sheetVisible: MutableState<Boolean>,
    uiState: State<CalendarLoadState>,
    titleText: MutableState<String>,
) {
    val verticalAlignment = Alignment.CenterVertically
    // The bare Modifier is the base for both the row and the icon, so the icon's padding does not
    // carry the row's clickable.
    val modifier = Modifier
    val rowModifier = modifier.clickable(onClick = RequestSheetAction(viewModel, sheetVisible))
    // Row layout: the whole row opens the info sheet
    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = verticalAlignment,
    ) {
        val loadState = uiState.value
        // The when has no else branch, so LoadedState and LoadingState must cover every load
        // state; a loaded state shows titleText, and a loading one shows the loading string.
        val title = when (loadState) {
            is CalendarLoadState.LoadedState -> {
                titleText.value
            }

            is CalendarLoadState.LoadingState -> {
                stringResource(R.string.loading_calendar)
            }
        }
        Text(
            text = title,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
        // The icon has no click handler of its own, so taps on it fall through to the row; its
        // description comes from a string resource.
        val vectorPainter = painterResource(R.drawable.ic_info)
        val label = stringResource(R.string.info_about_calendar)
        val tint = IconTint
        Icon(
            painter = vectorPainter,
            contentDescription = label,
            modifier = modifier.padding(horizontal = 8.dp),
            tint = tint,
        )
    }
}
