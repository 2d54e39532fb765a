/*
 * Runs the toolbar back action. It emits "on_back_from_calendars" only in VIEW mode with the ads
 * engine ready, then calls handleDeepLink in every case.
 */
package io.torverel.weekcal.presentation.calendar.picker

import app.calendar.picker.CalendarPickerMode
import app.navigation.handleDeepLink
import com.torverel.ivorysdk.core.Ivory_Java
import androidx.navigation.NavHostController

fun OnBackAction2(viewModel: CalendarPickerViewModel, navController: NavHostController) {
    if (viewModel.pickerMode == CalendarPickerMode.VIEW &&  viewModel.adsEngine.isReady()) {
        Ivory_Java.Instance.Events.Emit("on_back_from_calendars")
    }
    navController.handleDeepLink()
}
