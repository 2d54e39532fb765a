/*
 * Zero-argument function: kind 0 returns d8.m(subject), and any other kind treats subject as an l0
 * fragment and returns b.a applied to its activity's Application.
 */
package app.serialization

import com.ogury.ad.internal.d8
import com.lansano.otpublishers.headless.UI.fragment.l0
import com.lansano.otpublishers.headless.UI.viewmodel.b

class ViewModelFactorySupplier(
    val subject: Any,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return d8.m(subject as d8)
            else -> {
                val fragment = subject as l0

                // requireActivity throws IllegalStateException when the fragment is not attached.
                val application = fragment.requireActivity().application
                return b.a(application)
            }
        }
    }
}
