package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

/**
 * For a callback that takes a non-null id (the medium view providers): the handler reports no id,
 * so, as with AssetClickActions, no click reaches such a callback.
 */
internal fun AssetIdClickHandler(onAssetIdClick: (Int) -> Unit): AssetIdClickHandler =
    AssetIdClickHandler { id: Int? -> if (id != null) onAssetIdClick(id) }
