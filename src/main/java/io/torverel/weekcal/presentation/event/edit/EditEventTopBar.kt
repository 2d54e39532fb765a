package io.torverel.weekcal.presentation.event.edit

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.navigation.handleDeepLink
import io.torverel.weekcal.R
import theme.AccentColor
import theme.DisabledIconColor

/** Leaves the form without saving. */
@Composable
fun BackButton(navController: NavHostController) {
    IconButton(onClick = { navController.handleDeepLink() }) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.back)
        )
    }
}

@Composable
fun EditEventTitle() {
    Text(text = stringResource(R.string.edit_event_title))
}

/**
 * Saves the event. Enabled while the state allows it: never while loading, and for a new event
 * only once the title is not blank.
 */
@Composable
fun SaveEventButton(model: EditEventViewModel, uiState: TitleValidation) {
    IconButton(
        onClick = { model.onSaveClicked() },
        enabled = uiState.confirmButtonEnabled
    ) {
        Icon(
            painter = painterResource(R.drawable.check),
            contentDescription = stringResource(R.string.save_event),
            tint = if (uiState.confirmButtonEnabled) AccentColor else DisabledIconColor
        )
    }
}
