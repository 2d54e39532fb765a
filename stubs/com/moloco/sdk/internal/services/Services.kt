// Stand-in for service interfaces of the Moloco SDK (com.moloco.sdk.internal.services) that this
// app's copies of its fragments take. moloco-sdk is not used (it would hold those copies twice).
package com.moloco.sdk.internal.services

interface TimeProviderService
interface DeviceInfoService
interface NetworkService
interface AppLifecycleTrackerService

/** The device's audio state as the SDK sees it; no sound is known here, so not muted. */
interface AudioService {
    fun isMuted(): Boolean = false
}
