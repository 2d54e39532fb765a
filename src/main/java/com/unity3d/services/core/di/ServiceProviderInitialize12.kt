/*
 * Returns module.mainDispatcher() on each invoke. No registry is needed because the module alone
 * supplies this CoroutineDispatcher.
 */
package com.unity3d.services.core.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.jvm.functions.Function0

@Suppress("ClassName", "RedundantVisibilityModifier")
internal class ServiceProviderInitialize12(private val module: UnityAdsModule) :
    Function0<CoroutineDispatcher> {
  override operator fun invoke(): CoroutineDispatcher = module.mainDispatcher()
}
