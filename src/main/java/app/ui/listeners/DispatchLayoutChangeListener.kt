package app.ui.listeners

import android.view.View
import com.google.android.exoplayer2.ui.d
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.d0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.e0
import kotlinx.coroutines.launch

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
                // Kind 0 expects a d target, any other kind a d0; a wrong pairing fails the
                // cast.
                val controlView = target as d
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
                val controller = target as d0
                // The earlier job is cancelled before d is overwritten, so d holds only
                // the newest job.
                val job = controller.d
                if (job != null) {
                    job.cancel(null)
                }
                val block = e0(controller, left, top, right, bottom, null)
                controller.d = controller.c.launch(block = block)
            }
        }
    }
}
