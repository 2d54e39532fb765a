package app.templates.ui

import app.calendar4.TemplateCreateRequest
import w4.e0_2

class TemplateSelectedHandler(
  private val navController: e0_2
) : (TemplateCreateRequest) -> Unit {
  /**
   * When templateId is null, 0L is stored instead.
   */
  override fun invoke(template: TemplateCreateRequest) {
    navController.p()

    // Store the chosen template's id under "templateId" in the entry's saved state handle.
    navController
      .g()?.b()
      ?.d(template.templateId ?: 0L, "templateId")
  }
}
