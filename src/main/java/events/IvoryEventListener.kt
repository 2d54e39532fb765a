package events

import app.bundles.BundleSupport
import com.torverel.ivorysdk.core.Ivory_Java

/**
 * A maker-SDK event listener whose work is picked by [kind]. Kind 4 (the only one the app uses):
 * the app-bundles user refresh has completed; [handler] is told on the main thread whether the user
 * now holds an app-bundles subscription (exception code 0: the refresh itself reports none).
 */
class IvoryEventListener(
    private val kind: Int,
    private val bundleSupport: BundleSupport,
    private val handler: (Int, Boolean) -> Unit,
) : Ivory_Java.SystemEventListener {

    override fun invoke(eventName: String, extras: String?) {
        when (kind) {
            4 -> bundleSupport.mainHandler.value.post {
                handler(0, BundleSupport.isAppBundlesBundled())
            }
            else -> throw IllegalStateException("No listener of kind $kind")
        }
    }
}
