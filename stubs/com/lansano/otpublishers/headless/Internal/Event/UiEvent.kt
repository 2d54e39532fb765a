// Stand-in for the lansano consent SDK's UI event (class name as R8 left it) that an R8-merged click
// listener of this app builds and sends: an event type with its payload fields. Not served by the
// registry.
package com.lansano.otpublishers.headless.Internal.Event

class b(@JvmField val type: Int) {
    @JvmField var b: String? = null
    @JvmField var c: Int = 0
    @JvmField var e: String? = null
}
