// Stand-in for the colour settings of the lansano consent SDK's TV screens (names as R8 left them):
// j.B holds the focused row's text colour f and background colour e as colour strings. Not served
// by the registry.
package com.lansano.otpublishers.headless.UI.TVUI.datautils

class c(@JvmField val j: Settings) {
    class Settings(@JvmField val B: Colors)

    class Colors(@JvmField val f: String, @JvmField val e: String)
}
