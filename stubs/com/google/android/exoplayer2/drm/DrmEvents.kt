// Stand-in for ExoPlayer's DRM session event dispatcher entry (names as R8 left them in this app),
// reduced to the call this app's R8-merged ParserAdapter makes. ExoPlayer is not in this build: the
// call does nothing.
package com.google.android.exoplayer2.drm

class e {
    class a {
        fun a() {}
    }
}
