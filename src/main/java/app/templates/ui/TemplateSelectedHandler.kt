package app.templates.ui

import app.calendar4.TemplateCreateRequest
import androidx.navigation.NavHostController

class TemplateSelectedHandler(
  private val navController: NavHostController
) : (TemplateCreateRequest) -> Unit {
  /**
   * When templateId is null, 0 is stored instead (an Int, as the event form reads it).
   */
  override fun invoke(template: TemplateCreateRequest) {
    navController.popBackStack()

    // Store the chosen template's id under "templateId" in the entry's saved state handle.
    navController
      .currentBackStackEntry?.savedStateHandle
      ?.set("templateId", template.templateId ?: 0)
  }
}
