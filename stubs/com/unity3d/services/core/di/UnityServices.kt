// Stand-in for the service registry of the Unity Ads SDK (com.unity3d.services.core.di) that this
// app's copies of the SDK's service providers resolve their dependencies from. unity-ads is not
// served by the registry and ad services are not rebuilt here: the registry hands out what was
// registered under a key (or fails for a missing one), and the module's stores are in memory.
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.datastore.ByteStringStoreOuterClass.ByteStringStore
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

data class ServiceKey(val named: String, val instanceClass: KClass<*>)

class ServicesRegistry {
    private val services = HashMap<ServiceKey, () -> Any>()

    fun <T : Any> register(key: ServiceKey, provider: () -> T) {
        services[key] = provider
    }

    fun resolveService(key: ServiceKey): Any =
        (services[key] ?: throw IllegalStateException("No service registered for $key")).invoke()
}

class UnityAdsModule {
    fun mainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    fun privacyFsmDataStore(context: Context, dispatcher: CoroutineDispatcher): DataStore<ByteStringStore> = MemoryDataStore()

    fun privacyFsmDataStore(dataStore: DataStore<ByteStringStore>): ByteStringDataSource = ByteStringDataSource(dataStore)

    fun nativeConfigurationDataStore(context: Context, dispatcher: CoroutineDispatcher): DataStore<ByteStringStore> = MemoryDataStore()

    fun nativeConfigurationDataStore(dataStore: DataStore<ByteStringStore>): ByteStringDataSource = ByteStringDataSource(dataStore)

    private class MemoryDataStore : DataStore<ByteStringStore> {
        private val state = MutableStateFlow(ByteStringStore())
        override val data: Flow<ByteStringStore> get() = state

        override suspend fun updateData(transform: suspend (t: ByteStringStore) -> ByteStringStore): ByteStringStore {
            val updated = transform(state.value)
            state.value = updated
            return updated
        }
    }
}
