package app.ui.listeners

import android.view.View
import com.google.android.exoplayer2.ui.d
import com.lansano.otpublishers.headless.UI.fragment.k

class DispatchClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kind 0 dispatches to d; any other kind treats target as k.
        when (kind) {
            0 -> d.a(target as d)
            else -> (target as k).d("Banner - Close", true)
        }
    }
}
