package app.serialization

import com.ogury.ad.internal.h_2
import com.ogury.ad.internal.j4_2
import com.lansano.otpublishers.headless.UI.fragment.f1_2

class ToggleListener(
    val owner: Any,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> return j4_2.a(owner as j4_2, value as h_2)
            else -> {
                val fragment = owner as f1_2
                // Value must be a non-null Boolean; null or any other type fails the cast.
                val checked = value as Boolean
                fragment.b().a.b.isChecked = checked
                // Non-zero kinds always return Unit.
                return Unit
            }
        }
    }
}
