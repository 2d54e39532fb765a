package app.serialization

import com.ogury.ad.internal.d8_2
import com.lansano.otpublishers.headless.UI.fragment.l0_2
import com.lansano.otpublishers.headless.UI.viewmodel.b_2

class ViewModelFactorySupplier(
    val subject: Any,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return d8_2.m(subject as d8_2)
            else -> {
                val fragment = subject as l0_2

                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // invoke only after attach.
                val application = fragment.requireActivity().application
                return b_2.a_2(application)
            }
        }
    }
}
