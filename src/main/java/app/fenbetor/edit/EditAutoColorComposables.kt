package app.fenbetor.edit

import androidx.compose.runtime.Composable
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.d_2
import e2.b_2
import e2.c_2
import io.torverel.weekcal.R
import m2.a0_2
import app.semantics.eb_2
import s2.h_2
import w.r0_2

object EditAutoColorComposables {
    /**
     * Warning body text; font size, weight and alignment are fixed here, not taken from the
     * caller.
     */
    val bodyContent: @Composable () -> Unit = {
        eb_2.b(
            c_2.a(R.string.fenbetor_warning_message),
            fontSize = d_2.c(22),
            fontWeight = a0_2.k,
            textAlign = h_2(3)
        )
    }

    /**
     * Block icon paired with the warning title string.
     */
    val emptyStateContent: @Composable () -> Unit = {
        r0_2.a(
            b_2.a(R.drawable.block),
            c_2.a(R.string.fenbetor_warning_title)
        )
    }
}
