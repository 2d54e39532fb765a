/*
 * Passes one argument to a handler chosen by kind: 0 sends an error to an ad controller, 1 a
 * boolean to an MRAID renderer, and any other kind a string through the fragment target.
 */
package com.renlarix.sdk

import com.renlarix.sdk.exception.BaseError
import com.renlarix.sdk.mraid.MraidAdRenderer
import com.lansano.otpublishers.headless.UI.fragment.l0

// One-argument callback that dispatches on kind to one of several handlers.
class MultiCallbackFunction(
  @JvmField val target: Any?,
  @JvmField val kind: Int,
) : (Any?) -> Any? {

  override fun invoke(arg: Any?): Any? {
    val target = this.target
    return when (kind) {
      // Casts throw ClassCastException when target or arg does not match the kind.
      0 -> AdController.handleError(target as AdController, arg as BaseError)
      1 -> MraidAdRenderer.handleResult(target as MraidAdRenderer, arg as Boolean)
      else -> {
        val fragment = target as l0
        val text = arg as String
        fragment.d().b.g(text)
      }
    }
  }
}
