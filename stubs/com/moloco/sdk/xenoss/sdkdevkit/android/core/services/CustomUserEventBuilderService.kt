// Stand-in for the Moloco SDK dev kit's user-event builder service (core.services), which the SDK's
// native-ad fragments of this app hand on to its renderer. Nothing is built or sent here.
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services

interface CustomUserEventBuilderService
