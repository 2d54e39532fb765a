/*
 * Wraps the DataStore registered under privacy_fsm.pb into a ByteStringDataSource. It does this
 * through the single-argument overload of module.privacyFsmDataStore, not the
 * Context-and-dispatcher overload that builds a DataStore.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.datastore.ByteStringStoreOuterClass
import androidx.datastore.core.DataStore
import kotlin.jvm.functions.Function0

/**
 * UNCHECKED_CAST is suppressed because generics are erased. The cast can check only for DataStore,
 * not for its ByteStringStore element type.
 */
@Suppress("ClassName", "RedundantVisibilityModifier", "UNCHECKED_CAST")
internal class ServiceProviderInitialize118(
  private val module: UnityAdsModule,
  private val registry: ServicesRegistry,
) : Function0<ByteStringDataSource> {
  override operator fun invoke(): ByteStringDataSource = module.privacyFsmDataStore(
      
    registry.resolveService(ServiceKey("privacy_fsm.pb",
        DataStore::class)) as DataStore<ByteStringStoreOuterClass.ByteStringStore>,
    )
}
