// Stand-in for the open-measurement SDK copy inside the draratix ad SDK (com.iab.omid.library.jungroup,
// names as R8 left them): a.a holds the SDK's state, whose flag a says whether it is activated. The
// SDK is not served by the registry and nothing is measured here: it is never activated.
package com.iab.omid.library.jungroup

class a {
    class State {
        @JvmField var a: Boolean = false
    }

    companion object {
        @JvmField val a: State = State()
    }
}
