/*
 * Hosts the calendar picker screen by collecting the view model's UI state and handing it to
 * PickerContent inside a Scaffold with a top bar and a bottom navigation bar. It also watches this
 * screen's back-stack entry for a "selectedColor" value that another screen can leave there, and
 * forwards it to the view model. In VIEW mode, a system back press emits "on_back_from_calendars"
 * through Ivory_Java, but only when the ads engine reports ready.
 */
package io.torverel.weekcal.presentation.calendar.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.ui.bottombar.BottomBar as BottomNavigationBar
import app.calendar.picker.CalendarPickerMode
import app.ui.back.OnBackHandler as BackPressHandler
import theme.BackgroundColor
import app.ui.components.AppTopBar
import com.torverel.ivorysdk.core.Ivory_Java
import io.torverel.weekcal.R

@Composable
fun CalendarPickerRoute(
    model: CalendarPickerViewModel = hiltViewModel(),
    navController: NavHostController
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so
    // updates that arrive in the background are read on return.
    val state by model.uiState.collectAsStateWithLifecycle()
    // While this screen is on top, the current entry is its own, so a screen that pops back to it
    // can write "selectedColor" here. The whole chain yields null if there is no entry.
    val selectedColor = navController.currentBackStackEntry?.savedStateHandle
        ?.getStateFlow<Long?>("selectedColor", null)
        ?.collectAsStateWithLifecycle()

    // A color was returned from the custom colors screen.
    if (selectedColor?.value != null) {
        // Keyed on Unit, the effect starts once when this branch enters composition and reads the
        // color at that moment; a later value does not restart it while the branch stays composed.
        LaunchedEffect(Unit) {
            selectedColor.value?.let { color ->
                model.onSelectedColor(color)
            }
        }
    }

    // This block only emits the event and does not itself pop the back stack.
    BackPressHandler {
        // This is the same condition OnBackAction2 checks for the toolbar arrow, so both back
        // paths emit the event alike.
        if (model.pickerMode == CalendarPickerMode.VIEW && model.adsEngine.isReady()) {
            Ivory_Java.Instance.Events.Emit("on_back_from_calendars")
        }
    }

    Scaffold(
            topBar = {
                AppTopBar(
                    navigationIcon = { NavigationIconContent(model, navController) },
                    title = { Text(stringResource(R.string.calendars)) },
                )
            },
            bottomBar = {
                BottomNavigationBar(navController = navController)
            },
            content = { innerPadding ->
                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .background(BackgroundColor, RectangleShape)
                ) {
                    PickerContent(model, state, navController)
                }
            }
        )
    }
