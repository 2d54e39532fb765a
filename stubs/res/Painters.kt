package res

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/**
 * Stand-in for the Moloco ad renderer's painter helper, under the package the decompiler gave it.
 * Painters of bundled drawables for the native video ad's player.
 */
object Painters {
    @Composable
    fun drawablePainter(@DrawableRes id: Int): Painter = painterResource(id)
}
