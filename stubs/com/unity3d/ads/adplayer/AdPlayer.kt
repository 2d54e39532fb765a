// Stand-in for the Unity Ads SDK's ad player scope and asset loaders, as this app's copies of its
// service providers name them. unity-ads is not served by the registry and no ad is loaded here.
package com.unity3d.ads.adplayer

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class AdPlayerScope : CoroutineScope by MainScope()

interface GetAdAssetLoader
interface GetWebViewCacheAssetLoader

fun provideGetAdCacheAssetLoader(context: Context): GetAdAssetLoader = object : GetAdAssetLoader {}

fun provideGetWebViewCacheAssetLoader(context: Context): GetWebViewCacheAssetLoader = object : GetWebViewCacheAssetLoader {}
