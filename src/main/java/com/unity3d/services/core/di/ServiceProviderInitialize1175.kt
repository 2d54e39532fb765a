/*
 * Provides GetWebViewCacheAssetLoader by calling provideGetWebViewCacheAssetLoader with the
 * registry's Context. It follows the ad asset loader provider, but with a different factory
 * function and result type.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader
import com.unity3d.ads.adplayer.provideGetWebViewCacheAssetLoader
import kotlin.jvm.functions.Function0

@Suppress("ClassName", "RedundantVisibilityModifier")
internal class ServiceProviderInitialize1175(private val registry: ServicesRegistry) :
    Function0<GetWebViewCacheAssetLoader> {
  override operator fun invoke(): GetWebViewCacheAssetLoader =
      provideGetWebViewCacheAssetLoader(
      
    registry.resolveService(ServiceKey("", Context::class)) as Context, 
    )
}
