// Stand-in for the Moloco SDK renderer's error types (adrenderer.internal.errors), with the native
// error that the SDK's native video view provider of this app reports.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

interface ErrorType

enum class NativeErrorType : ErrorType {
    NATIVE_AD_MEDIUM_VIEW_VAST_ASSET_LOAD_ERROR,
}
