/*
 * Hooks an activation flow into the Ivory SDK's user refresh: a received token is stored on the
 * user profile and a refresh is started, completion runs the flow's callback, and clearing writes
 * 0 as the bundles id before refreshing again.
 */
package app.bundles

import app.settings.ui.ProductFlow
import com.torverel.ivorysdk.core.Ivory_Java
import events.IvoryEventListener
import subscription.ActivationListener
import subscription.ActivationResultHandler

class AppBundlesCallback(
  private val onComplete: ProductFlow.OnComplete,
  private val bundleSupport: BundleSupport
) : ActivationListener {
  override fun onTokenReceived(token: String?, handler: ActivationResultHandler) {
    val ivory = Ivory_Java.Instance
    // The one-time listener is added before any refresh starts, so it is already in place when the
    // refresh-complete event fires.
    ivory.Events.AddOneTimeListener(
      Ivory_Java.SystemEvents.SURUS_USER_REFRESH_Complete,
      IvoryEventListener(4, bundleSupport, handler)
    )
    val binding = ivory.UserProfile
    if (token != null) {
      binding.SetAppBundlesToken(token)
      ivory.SURUS.RefreshUserInformation()
    }
  }

  override fun onCompletion() {
    onComplete.invoke()
  }

  override fun onCleared() {
    // Always refreshes after writing the id, whether or not a token was ever received.
    com.torverel.ivorysdk.core.Ivory_Java.Instance.UserProfile.SetAppBundlesId(0)
    com.torverel.ivorysdk.core.Ivory_Java.Instance.SURUS.RefreshUserInformation()
  }
}
