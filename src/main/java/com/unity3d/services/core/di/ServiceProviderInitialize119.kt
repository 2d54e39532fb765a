/*
 * Builds a DataStore of ByteStringStore records through module.nativeConfigurationDataStore. It is
 * given the registry's Context and the dispatcher named io_dispatcher, the same inputs the privacy
 * FSM store provider passes to its own module factory.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.datastore.ByteStringStoreOuterClass
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.jvm.functions.Function0

@Suppress("ClassName", "RedundantVisibilityModifier")
internal class ServiceProviderInitialize119(
  private val module: UnityAdsModule,
  private val registry: ServicesRegistry,
) : Function0<DataStore<ByteStringStoreOuterClass.ByteStringStore>> {
  override operator fun invoke(): DataStore<ByteStringStoreOuterClass.ByteStringStore> = module.nativeConfigurationDataStore(
      
    registry.resolveService(ServiceKey("", Context::class)) as Context, 
    registry.resolveService(ServiceKey("io_dispatcher",
        CoroutineDispatcher::class)) as CoroutineDispatcher,
        
    )
}
