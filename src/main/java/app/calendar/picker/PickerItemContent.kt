/*
 * Renders a full-width button as a lazy list item, with both its action and its label following
 * the view state's allEnabled flag. On click the flag is read again, and onTrue runs when it is
 * true and onFalse when it is false, so the caller supplies both actions. The label switches
 * between two string resources on the same flag.
 */
package app.calendar.picker

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.torverel.weekcal.presentation.calendar.picker.CalendarPickerState
import theme.Palette

class PickerItemContent(
        private val state: CalendarPickerState.View,
        private val onTrue: () -> Unit,
        private val onFalse: () -> Unit) {

    @Composable
    fun LazyItemScope.Content() {
        // Only the container colour comes from Palette; the content colours stay Unspecified, and
        // the Text below sets its own colour from Palette.buttonText.
        Button(
            onClick = { if (state.allEnabled) onTrue() else onFalse() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Palette.buttonBackground,
                disabledContainerColor = Color.Unspecified,
                disabledContentColor = Color.Unspecified,
                contentColor = Color.Unspecified,
            )
        ) {
            // Uses the same allEnabled test as onClick, so the label and the action switch
            // together.
            Text(
                text = if (state.allEnabled) stringResource(2131951958) else stringResource(
                    2131952396
                ),
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                color =  Palette.buttonText,
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Center,
            )
        }
    }
}
