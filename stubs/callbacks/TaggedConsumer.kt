// Stand-in for a stateless R8-merged consumer of the Smaato NextGen SDK's VAST player, as this app's
// R8-merged CallbackRunnable names it (package and name given by the decompiler's rewriter); the
// kind picks the lambda. The SDK is not served by the registry and its player views are not
// rebuilt here: accepting a view does nothing.
package callbacks

import com.smaato.sdk.core.util.fi.Consumer

class TaggedConsumer(@JvmField val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {}
}
