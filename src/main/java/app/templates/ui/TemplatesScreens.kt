/*
 * Builds the templates screen. TemplatesScreen collects the view model's templatesState and shows
 * it inside a Scaffold whose top bar holds the back button. The body shows a centered message for
 * EmptyState, a Divider while Loading, and TemplateList for Loaded. TemplateList puts a spacer
 * first, then one TemplateItemContent per template. A click on any template goes to
 * TemplateSelectedHandler, which pops the back stack and stores the template's id in the saved
 * state of the entry that becomes current.
 */
package app.templates.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.material3.Divider
import app.calendar4.TemplateCreateRequest
import app.ui.components.AppTopBar
import theme.BackgroundColor as ScreenBackground
import io.torverel.weekcal.R
import io.torverel.weekcal.presentation.settings.templates.TemplatesState as TemplatesUiState
import io.torverel.weekcal.presentation.settings.templates.TemplatesViewModel
import androidx.navigation.NavHostController

/**
 * Composable function to display the content of the Templates screen.
 *
 * @param model The ViewModel for the screen.
 * @param navController The navigation controller of the screen.
 */
@Composable
fun TemplatesScreen(model: TemplatesViewModel = hiltViewModel(), navController: NavHostController) {
  // Collection pauses while the lifecycle is below STARTED. uiState is a delegated property, so
  // the Loaded branch must cast it, since Kotlin cannot smart-cast it.
  val uiState by model.templatesState.collectAsStateWithLifecycle()

  // The navigation icon is TopBarContent, whose button runs BackNavigationAction, and the title
  // slot reuses TemplatesComposables.emptyPlaceholder.
  Scaffold(
    topBar = {
      val topBar: @Composable () -> Unit = {
        TopBarContent(navController = navController)
      }
      AppTopBar(
        navigationIcon = topBar,
        title = TemplatesComposables.emptyPlaceholder
      )
    }
  ) { innerPadding ->
    Box(
      modifier = Modifier
        .fillMaxSize()
        .padding(innerPadding)
        .background(color = ScreenBackground),
      contentAlignment = Alignment.TopStart
    ) {
      // A new TemplateSelectedHandler is built each time the Loaded branch recomposes. It holds
      // only the navController, so every instance acts the same.
      when (uiState) {
        is TemplatesUiState.EmptyState -> EmptyTemplatesContent()
        is TemplatesUiState.Loading -> Divider()
        is TemplatesUiState.Loaded -> TemplateList(
          uiState = uiState as TemplatesUiState.Loaded,
          onTemplateClicked = TemplateSelectedHandler(
            navController = navController
          )
        )
      }
    }
  }
}

/**
 * Composable for displaying the empty state view for templates.
 */
@Composable
fun EmptyTemplatesContent() {
  // The Box fills the padded area so the message sits in the middle of the screen, not at the top
  // start.
  Box(
    modifier = Modifier
      .fillMaxSize(),
    contentAlignment = Alignment.Center
  ) {
    Text(
      text = stringResource(
        id = R.string.empty_placeholder
      )
    )
  }
}

/**
 * Composable for displaying the list of templates.
 *
 * @param uiState Represents the loaded state of the UI with templates.
 * @param onTemplateClicked Callback when a template is clicked.
 */
@Composable
fun TemplateList(
  uiState: TemplatesUiState.Loaded,
  onTemplateClicked: (TemplateCreateRequest) -> Unit
) {
  LazyColumn(
    modifier = Modifier.fillMaxWidth(1f)
  ) {
    // The spacer is its own item ahead of the templates, so it scrolls with the list and shifts
    // each template's index by one.
    item(
      content = TemplatesComposables.listSpacer
    )

    for (template in uiState.templates) {
      // Items get no keys, so Compose tracks them by position in uiState.templates.
      item {
        TemplateItemContent(
          template = template,
          onTemplateClicked = onTemplateClicked
        ).invoke(this)
      }
    }
  }
}
