// Stand-in for a UI helper of the lansano consent SDK (UI.mobiledatautils, name as R8 left it),
// reduced to the member that this app's R8-merged click handler calls. Not served by the registry.
package com.lansano.otpublishers.headless.UI.mobiledatautils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class c {
    companion object {
        /** Shows [fragment] under [tag] in [manager], unless the manager has saved its state. */
        @JvmStatic fun j(fragment: Fragment, manager: FragmentManager, tag: String) {
            if (!manager.isStateSaved) {
                manager.beginTransaction().add(fragment, tag).commit()
            }
        }
    }
}
