// Stand-in for service interfaces of the Moloco SDK (com.moloco.sdk.internal.services) that this
// app's copies of its fragments take. moloco-sdk is not used (it would hold those copies twice).
package com.moloco.sdk.internal.services

interface TimeProviderService
interface DeviceInfoService
interface NetworkService
