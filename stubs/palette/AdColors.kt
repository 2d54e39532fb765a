package palette

import androidx.compose.ui.graphics.Color

/**
 * Stand-in for the Moloco ad renderer's player colours, under the package the decompiler gave them.
 * Colours of the native video ad's player: a black stage behind the video, white controls.
 */
object AdColors {
    val background: Color = Color.Black
    val controlsColor: Color = Color.White
}
