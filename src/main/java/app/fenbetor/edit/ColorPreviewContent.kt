package app.fenbetor.edit

import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.runtime.Composable
import e2.b_2
import e2.c_2
import io.torverel.weekcal.R
import io.torverel.weekcal.presentation.settings.fenbetor.edit.EditState
import k1.a_2
import k1.c0_2
import k1.p_2
import k1.s_2
import s0.p3_2
import theme.AppColors
import w.r0_2

@Composable
fun ColorPreviewContent(
    state: p3_2<EditState>
) {
    r0_2.a(
        b_2.a(R.drawable.palette),
        c_2.a(R.string.color_swatch),
        colorFilter =
            if (state.value.isConfirmButtonEnabled()) {
                // No filter while confirming is enabled, so the icon keeps its own colours.
                null
            } else {
                // Tint the icon with the disabled colour while confirming is unavailable
                val color = AppColors.iconDisabled
                // From SDK 29 one filter path is used; older versions fall back to
                // PorterDuffColorFilter. Both get mode value 5.
                p_2(
                    color,
                    5,
                    if (Build.VERSION.SDK_INT >= 29) s_2.a.a(color, 5)
                    else PorterDuffColorFilter(c0_2.l(color), a_2.b(5))
                )
            }
    )
}
