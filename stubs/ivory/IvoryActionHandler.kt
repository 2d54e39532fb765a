// Stand-in for the maker SDK's action handler (package and name as this app's R8-merged
// ListenerBridge names them): the handler its actions are posted to, made on first use on the
// main looper. The maker's native library, which runs the actions, can't be had.
package ivory

import android.os.Handler
import android.os.Looper

class IvoryActionHandler {
    @JvmField val handler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }
}
