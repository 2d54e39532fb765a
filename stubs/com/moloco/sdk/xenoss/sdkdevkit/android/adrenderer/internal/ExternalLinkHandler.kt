// Stand-in for the Moloco SDK renderer's external link handler (adrenderer.internal). No link is
// opened here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

interface ExternalLinkHandler
