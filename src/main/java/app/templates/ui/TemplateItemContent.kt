/*
 * Renders one template row for a lazy list: invoke draws a TemplateCard for the held template,
 * always with selected set to false, and passes the click callback to the card unchanged.
 */
package app.templates.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.calendar4.TemplateCreateRequest
import io.torverel.weekcal.presentation.settings.templates.TemplateCard

class TemplateItemContent(
  private val template: TemplateCreateRequest,
  private val onTemplateClicked: (TemplateCreateRequest) -> Unit
) {
  @Composable
  operator fun invoke(item: LazyItemScope) {
    TemplateCard(
      template = template,
      selected = false,
      onClick = onTemplateClicked
    )
  }
}
