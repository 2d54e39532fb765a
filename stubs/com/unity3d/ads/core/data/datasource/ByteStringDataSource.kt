// Stand-in for the Unity Ads SDK's byte-string data source over a DataStore. unity-ads is not served
// by the registry.
package com.unity3d.ads.core.data.datasource

import androidx.datastore.core.DataStore
import com.unity3d.ads.datastore.ByteStringStoreOuterClass.ByteStringStore

class ByteStringDataSource(val dataStore: DataStore<ByteStringStore>)
