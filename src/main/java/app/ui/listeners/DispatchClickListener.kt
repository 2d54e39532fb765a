package app.ui.listeners

import android.view.View
import com.google.android.exoplayer2.ui.d_2
import com.lansano.otpublishers.headless.UI.fragment.k_2

class DispatchClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kind 0 dispatches to d_2; any other kind treats target as k_2.
        when (kind) {
            0 -> d_2.a(target as d_2)
            else -> (target as k_2).d("Banner - Close", true)
        }
    }
}
