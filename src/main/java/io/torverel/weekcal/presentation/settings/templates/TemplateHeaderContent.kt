/*
 * Draws the header item of the template list from a loaded state: a description icon framed by 10
 * dp spacers, followed, for non-subscribers only, by a blue line telling how many more templates
 * they may create for free.
 */
package io.torverel.weekcal.presentation.settings.templates

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.torverel.weekcal.R

class TemplateHeaderContent(private val headerState: TemplatesState.Loaded) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Spacer(modifier = Modifier.height(10.dp))
        Image(
            painter = painterResource(R.drawable.icon_description),
            contentDescription = stringResource(R.string.create_template)
        )
        Spacer(modifier = Modifier.height(10.dp))
        // Subscribers see only the icon; non-subscribers get the free-allowance line, with an
        // extra 5 dp above it and 10 dp below it.
        if (!headerState.isSubscriber) {
            Spacer(modifier = Modifier.height(5.dp))
            // remainingTemplates fills the format argument; the view model sets it to 1 minus the
            // template count, so one saved template shows 0 and more templates show a negative
            // number.
            Text(
                text = stringResource(R.string.you_can_create_x_additional_templates_for_free, headerState.remainingTemplates),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                color = Color(0xFF0099FE),
                fontSize = 16.sp
            )
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
