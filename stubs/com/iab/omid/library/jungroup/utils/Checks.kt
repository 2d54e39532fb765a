// Stand-in for the open-measurement SDK's argument checks (name as R8 left it): a(message, value)
// throws IllegalArgumentException with the message when the value is null.
package com.iab.omid.library.jungroup.utils

object i {
    @JvmStatic fun a(message: String, value: Any?) {
        if (value == null) throw IllegalArgumentException(message)
    }
}
