// Stand-in for the Unity Ads SDK's protobuf byte-string store message, as this app's copies of the
// SDK's service providers name it: it holds bytes. unity-ads is not served by the registry.
package com.unity3d.ads.datastore

class ByteStringStoreOuterClass {
    class ByteStringStore(val data: ByteArray = ByteArray(0))
}
