/*
 * Provides GetAdAssetLoader through provideGetAdCacheAssetLoader, passing only the Context
 * resolved from the registry. Nothing else is looked up, so this loader pulls in no other
 * registered service.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.adplayer.GetAdAssetLoader
import com.unity3d.ads.adplayer.provideGetAdCacheAssetLoader
import kotlin.jvm.functions.Function0

@Suppress("ClassName", "RedundantVisibilityModifier")
internal class ServiceProviderInitialize1174(private val registry: ServicesRegistry) :
    Function0<GetAdAssetLoader> {
  override operator fun invoke(): GetAdAssetLoader = provideGetAdCacheAssetLoader(
      
    registry.resolveService(ServiceKey("", Context::class)) as Context, 
    )
}
