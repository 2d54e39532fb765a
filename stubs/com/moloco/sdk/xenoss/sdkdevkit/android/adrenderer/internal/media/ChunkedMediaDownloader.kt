// Stand-in for the Moloco SDK's chunked media downloader, whose retry policy this app's copies of
// its retry blocks configure. moloco-sdk is not used (it would hold those copies twice); no media is
// downloaded here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

class ChunkedMediaDownloader
