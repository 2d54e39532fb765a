/*
 * One-argument function: kind 0 returns j4.a(owner, value). Otherwise value must be a non-null
 * Boolean, which is written to fragment.b().a.b.isChecked before Unit is returned.
 */
package app.serialization

import com.ogury.ad.internal.h
import com.ogury.ad.internal.j4
import com.lansano.otpublishers.headless.UI.fragment.f1

class ToggleListener(
    val owner: Any,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> return j4.a(owner as j4, value as h)
            else -> {
                val fragment = owner as f1
                // A null or non-Boolean value throws here, before the view is touched.
                val checked = value as Boolean
                fragment.b().a.b.isChecked = checked
                return Unit
            }
        }
    }
}
