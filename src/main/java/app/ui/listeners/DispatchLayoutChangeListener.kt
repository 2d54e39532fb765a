package app.ui.listeners

import android.view.View
import com.google.android.exoplayer2.ui.d_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.d0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.e0_2

class DispatchLayoutChangeListener(
    private val target: Any,
    private val kind: Int
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (kind) {
            0 -> {
                // Kind 0 expects a d_2 target, any other kind a d0_2; a wrong pairing fails the
                // cast.
                val controlView = target as d_2
                // Reposition the popup only when the view's size has changed.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    val popup = controlView.m
                    if (popup.isShowing) {
                        controlView.p()
                        val offsetX = controlView.width - popup.width
                        val margin = controlView.n
                        // Pins the popup to the view's top-right: width 400, popup 150, n 10 gives
                        // x 240, y -(popup.height + 10); -1 keeps the current size.
                        popup.update(view, offsetX - margin, -popup.height - margin, -1, -1)
                    }
                }
            }
            else -> {
                val controller = target as d0_2
                // The earlier job goes through b(null) before d is overwritten, so d holds only
                // the newest job.
                val job = controller.d
                if (job != null) {
                    job.b(null)
                }
                val block = e0_2(controller, left, top, right, bottom, null)
                controller.d = ao.f_2.b(controller.c, null, null, block, 3)
            }
        }
    }
}
