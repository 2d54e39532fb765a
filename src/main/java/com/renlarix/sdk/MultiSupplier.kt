/*
 * Produces a value on demand from the target given at construction, chosen by kind: 0 lazily
 * initialises a banner ad, 1 and 2 delegate to other components, and any other kind returns a
 * serial descriptor's child serializers.
 */
package com.renlarix.sdk

import com.ogury.ad.internal.d8_2
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.fragment.k_2
import com.lansano.otpublishers.headless.UI.viewmodel.a_2
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import po.y1_2

// Supplier that dispatches on kind to one of several value factories.
class MultiSupplier(
  @JvmField val target: Any?,
  @JvmField val kind: Int,
) : () -> Any? {

  override fun invoke(): Any? {
    val target = this.target
    return when (kind) {
      0 -> RenlaRixBannerAd.lazyInit(target as RenlaRixBannerAd)
      1 -> d8_2.r(target as d8_2)
      2 -> {
        val fragment = target as k_2
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        val application = fragment.requireActivity().application
        val sdk: OTPublishersHeadlessSDK? = fragment.c
        a_2.a_3(application, sdk)
      }
      else -> {
        val descriptor = target as PluginGeneratedSerialDescriptor
        // The elvis fallback covers both a null b and a null result from childSerializers().
        descriptor.b?.childSerializers() ?: y1_2.a
      }
    }
  }
}
