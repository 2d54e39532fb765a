// Stand-in for the Moloco SDK dev kit's core services (core.services), which the SDK's native ad of
// this app hands to its VAST ad. Nothing is served here.
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services

interface CoreServices
