/*
 * Wraps the DataStore registered as native_configuration.pb into a ByteStringDataSource using the
 * one-argument module.nativeConfigurationDataStore overload. The cast to
 * DataStore<ByteStringStore> is unchecked at runtime, hence the UNCHECKED_CAST suppression.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.datastore.ByteStringStoreOuterClass
import androidx.datastore.core.DataStore
import kotlin.jvm.functions.Function0

@Suppress("ClassName", "RedundantVisibilityModifier", "UNCHECKED_CAST")
internal class ServiceProviderInitialize120(
  private val module: UnityAdsModule,
  private val registry: ServicesRegistry,
) : Function0<ByteStringDataSource> {
  override operator fun invoke(): ByteStringDataSource = module.nativeConfigurationDataStore(
      
    registry.resolveService(ServiceKey("native_configuration.pb",
        DataStore::class)) as DataStore<ByteStringStoreOuterClass.ByteStringStore>,
    )
}
