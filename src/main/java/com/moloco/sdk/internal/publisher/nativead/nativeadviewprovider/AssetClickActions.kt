package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAsset

/**
 * For a callback that takes a non-null id (NativeTextAssetMapper): an asset without an id reports
 * no click.
 */
internal fun NativeAsset.toClickAction(onAssetIdClick: (Int) -> Unit) =
    toClickAction { id: Int? -> if (id != null) onAssetIdClick(id) }
