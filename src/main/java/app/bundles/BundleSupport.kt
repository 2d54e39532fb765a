/*
 * Keeps a Lazy main-looper Handler (the Lazy itself, not a delegate) and a companion check of the
 * SDK's bundled-product flag.
 */
package app.bundles

import android.os.Handler
import android.os.Looper
import com.torverel.ivorysdk.core.Ivory_Java

class BundleSupport {
  val mainHandler = lazy { Handler(Looper.getMainLooper()) }

  companion object {
    fun isAppBundlesBundled() =
      Ivory_Java.Instance.SURUS.IsAppBundlesBundledProduct()
  }
}
