/*
 * Keeps five singleton two-argument lambdas, each wrapped once in an a_2 holder with its own
 * integer key, so callers reuse the same instances. Each lambda casts its first argument to l_2
 * and reads its second as change flags. It calls F and skips when the flags allow it and i returns
 * true. Three lambdas render text, or an icon with text, from resources. The two empty ones run
 * only that skip check.
 */
package ui.previews

import a1.a_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.d_2
import kotlin.jvm.internal.Lambda
import m2.a0_2
import app.semantics.eb_2
import s0.l_2
import s2.h_2
import w.r0_2

object ComposableLambdaCache {
    val emptyPreviewA = a_2(-911927918, EmptyPreviewA.instance, false)
    val emptyPreviewB = a_2(-739513837, EmptyPreviewB.instance, false)
    val spacerPreview = a_2(-1437553049, SpacerPreview.instance, false)
    val bodyTextPreview = a_2(-1266161296, BodyTextPreview.instance, false)
    val iconTextPreview = a_2(86053588, IconTextPreview.instance, false)

    /**
     * Lambda<Unit>(2) records an arity of two, matching the function type it implements.
     */
    class SpacerPreview : Lambda<Unit>(2), (Any?, Any?) -> Unit {
        companion object {
            val instance = SpacerPreview()
        }

        override fun invoke(composer: Any?, changed: Any?) {
            val currentComposer = composer as l_2
            // Skip when nothing changed and the composer allows skipping.
            if (((changed as Number).toInt() and 0xb) == 2 && currentComposer.i()) {
                currentComposer.F()
            } else {
                eb_2.b(
                    e2.c_2.a(2131952469, currentComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, currentComposer, 0, 0, 131070
                )
            }
        }
    }

    class BodyTextPreview : Lambda<Unit>(2), (Any?, Any?) -> Unit {
        companion object {
            val instance = BodyTextPreview()
        }

        override fun invoke(composer: Any?, changed: Any?) {
            val currentComposer = composer as l_2
            // Masking with 0xb keeps bits 0, 1 and 3. For example, changed = 2 gives 2 and may
            // skip, while changed = 3 gives 3 and draws the text.
            if (((changed as Number).toInt() and 0xb) == 2 && currentComposer.i()) {
                currentComposer.F()
            } else {
                // Unlike SpacerPreview, this call passes d_2.c(22), a0_2.k and h_2(3), with 199680
                // and 130518 in place of 0 and 131070.
                eb_2.b(
                    e2.c_2.a(2131951854, currentComposer), null, 0L, d_2.c(22), null, a0_2.k, null, 0L, null,
                    h_2(3), 0L, 0, false, 0, 0, null, null, currentComposer, 199680, 0, 130518
                )
            }
        }
    }

    class IconTextPreview : Lambda<Unit>(2), (Any?, Any?) -> Unit {
        companion object {
            val instance = IconTextPreview()
        }

        override fun invoke(composer: Any?, changed: Any?) {
            val currentComposer = composer as l_2
            if (((changed as Number).toInt() and 0xb) == 2 && currentComposer.i()) {
                currentComposer.F()
            } else {
                // Draws through r0_2.a with a drawable resource and a string resource rather than
                // through eb_2.b.
                r0_2.a(
                    e2.b_2.a(2131231166, currentComposer), e2.c_2.a(2131951738, currentComposer), null, null, null,
                    0.0f, null, currentComposer, 8, 124
                )
            }
        }
    }

    /**
     * There is no else branch, so a call that cannot skip emits nothing.
     */
    class EmptyPreviewA : Lambda<Unit>(2), (Any?, Any?) -> Unit {
        companion object {
            val instance = EmptyPreviewA()
        }

        override fun invoke(composer: Any?, changed: Any?) {
            val currentComposer = composer as l_2
            if (((changed as Number).toInt() and 0xb) == 2 && currentComposer.i()) {
                currentComposer.F()
            }
        }
    }

    class EmptyPreviewB : Lambda<Unit>(2), (Any?, Any?) -> Unit {
        companion object {
            val instance = EmptyPreviewB()
        }

        override fun invoke(composer: Any?, changed: Any?) {
            val currentComposer = composer as l_2
            if (((changed as Number).toInt() and 0xb) == 2 && currentComposer.i()) {
                currentComposer.F()
            }
        }
    }
}
