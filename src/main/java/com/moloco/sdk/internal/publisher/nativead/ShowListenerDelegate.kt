/*
 * Makes a VastAdShowListener usable as a NativeAdShowListener by delegating every
 * VastAdShowListener call to the wrapped instance.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.VastAdShowListener

internal class ShowListenerDelegate(private val delegate: VastAdShowListener) : NativeAdShowListener, VastAdShowListener by delegate
