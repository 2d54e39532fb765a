// Stand-in for the draratix ad SDK's tracker interface, which this app's copy of the SDK's tracking
// registry implements. The SDK is not served by the registry; the interface has no members.
package com.draratix.android.sdk.tracking

interface Tracker
