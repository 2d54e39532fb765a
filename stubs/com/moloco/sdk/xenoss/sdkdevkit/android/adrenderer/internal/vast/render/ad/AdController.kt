// Stand-in for the Moloco SDK's VAST ad controllers (vast.render.ad), as the SDK's native video
// content of this app hands one to the player. Moloco's VAST renderer is not rebuilt here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

interface AdController

interface VastAdController : AdController
