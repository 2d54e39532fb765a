// Stand-in for the Moloco SDK renderer's media cache (adrenderer.internal), which the SDK's native
// video view provider of this app hands to its VAST ads. Nothing is cached here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

interface MediaCacheRepository
