/*
 * Draws the picker's toolbar back arrow. A tap runs OnBackAction2, which may emit the ads event
 * and then navigates through handleDeepLink.
 */
package io.torverel.weekcal.presentation.calendar.picker

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

@Composable
internal fun NavigationIconContent(viewModel: CalendarPickerViewModel, navController: NavHostController) {
    IconButton(
            onClick = { OnBackAction2(viewModel, navController) },
    ) {
            Icon(
                Icons.Default.ArrowBack,
                contentDescription = null,
            )
    }
}
