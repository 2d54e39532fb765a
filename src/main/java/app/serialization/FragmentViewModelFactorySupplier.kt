/*
 * Zero-argument function: kind 0 returns d8.b(subject), and any other kind treats subject as an f1
 * fragment and returns d.a applied to its activity's Application.
 */
package app.serialization

import com.ogury.ad.internal.d8
import com.lansano.otpublishers.headless.UI.fragment.f1
import com.lansano.otpublishers.headless.UI.viewmodel.d

class FragmentViewModelFactorySupplier(
    val subject: Any,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return d8.b(subject as d8)
            else -> {
                val fragment = subject as f1
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity.
                val application = fragment.requireActivity().application
                return d.a(application)
            }
        }
    }
}
