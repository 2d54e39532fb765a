// Stand-in for the ad session API of the open-measurement SDK copy inside the draratix ad SDK
// (com.iab.omid.library.jungroup.adsession; the session class l, its obstruction entries and the
// ad events class a as R8 left them), reduced to what this app's copies of the SDK's
// open-measurement classes use. The SDK is not served by the registry and nothing is measured: a
// session registers its ad view and friendly obstructions, and start() marks it started.
package com.iab.omid.library.jungroup.adsession

import android.view.View
import android.webkit.WebView
import java.lang.ref.WeakReference

enum class CreativeType { DEFINED_BY_JAVASCRIPT, HTML_DISPLAY, NATIVE_DISPLAY, VIDEO, AUDIO }
enum class ImpressionType { DEFINED_BY_JAVASCRIPT, UNSPECIFIED, LOADED, BEGIN_TO_RENDER, ONE_PIXEL, VIEWABLE, AUDIBLE, OTHER }
enum class Owner { NATIVE, JAVASCRIPT, NONE }

class Partner(val name: String, val version: String)

class AdSessionContext(val partner: Partner, val webView: WebView?, val contentUrl: String?, val customReferenceData: String?)

class AdSessionConfiguration(
    val creativeType: CreativeType,
    val impressionType: ImpressionType,
    val impressionOwner: Owner,
    val mediaEventsOwner: Owner,
) {
    companion object {
        @JvmStatic fun a(creativeType: CreativeType, impressionType: ImpressionType, impressionOwner: Owner, mediaEventsOwner: Owner) =
            AdSessionConfiguration(creativeType, impressionType, impressionOwner, mediaEventsOwner)
    }
}

/** An ad session: a(view) registers the ad view, b() starts the session. */
abstract class AdSession {
    abstract fun a(adView: View)

    abstract fun b()
}

/** A friendly obstruction registered on a session; a is its view. */
class Obstruction(view: View) {
    @JvmField val a: WeakReference<View> = WeakReference(view)
}

/** The ad session: g once finished, c its friendly obstructions. */
class l(val configuration: AdSessionConfiguration, val context: AdSessionContext) : AdSession() {
    @JvmField var g: Boolean = false
    @JvmField val c: MutableList<Obstruction> = ArrayList()
    var adView: WeakReference<View>? = null
    var started: Boolean = false

    override fun a(adView: View) {
        this.adView = WeakReference(adView)
    }

    override fun b() {
        started = true
    }
}

/** The ad events of a session. */
class a(val session: AdSession)
