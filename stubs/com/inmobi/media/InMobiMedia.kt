// Stand-in for the internal classes of the InMobi ads SDK (com.inmobi.media, names as R8 left them)
// whose lambda bodies the R8-merged callback classes of this app call. The SDK is not served by the
// registry and ad services are not rebuilt here: each call does nothing, and the touch and key
// handlers leave the event unconsumed.
package com.inmobi.media

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebView
import com.google.android.gms.common.ConnectionResult
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import org.json.JSONObject

class A3 { companion object { @JvmStatic fun a(instance: A3?, dcl: Ib?, nsu: Boolean) {} } }
class A4
class Ib
class N1
class T1
class S5
class S9
class kc

class Y1 {
    companion object {
        @JvmStatic fun a() {}
        @JvmStatic fun c(token: String?, nsu: Boolean, ready: A4?) {}
    }
}

class P5 { companion object { @JvmStatic fun a(result: ConnectionResult?) {} } }
class Db { companion object { @JvmStatic fun b() {} } }
class Hb { companion object { @JvmStatic fun f() {} } }
class E4 { companion object { @JvmStatic fun c() {} } }
class E9 {
    companion object {
        @JvmStatic fun a() {}
        @JvmStatic fun c() {}
    }
}
class Lc { companion object { @JvmStatic fun b() {} } }
class n2 { companion object { @JvmStatic fun a() {} } }

class b3 {
    companion object {
        @JvmStatic fun I() {}
        @JvmStatic fun K() {}
        @JvmStatic fun M() {}
        @JvmStatic fun O() {}
    }
}

class b2 { companion object { @JvmStatic fun a(instance: b2?, view: View?) {} } }

class R9 {
    companion object {
        @JvmStatic fun a(callback: GeolocationPermissions.Callback?, origin: String?, dialog: DialogInterface?, which: Int) {}
        @JvmStatic fun b(callback: GeolocationPermissions.Callback?, origin: String?, dialog: DialogInterface?, which: Int) {}
        @JvmStatic fun a(owner: S9?, data: R9?, view: View?, keyCode: Int, event: KeyEvent?): Boolean = false
        @JvmStatic fun a(view: View?, event: MotionEvent?): Boolean = false
    }
}

class y6 { companion object { @JvmStatic fun a(view: View?, event: MotionEvent?): Boolean = false } }

class S1 {
    companion object {
        @JvmStatic fun a(instance: S1?, loadCallback: N1?, mainHandler: Handler?, listener: T1?, webView: WebView?) {}
    }
}

class C9 {
    companion object {
        @JvmStatic fun a(manager: C9?, request: S5?, configData: JSONObject?) {}
        @JvmStatic fun b(manager: C9?) {}
    }
}

class Kb {
    companion object {
        @JvmStatic fun a(instance: Kb?, value: String?) {}
        @JvmStatic fun b(instance: Kb?, status: InMobiAdRequestStatus?) {}
    }
}

class V6 { companion object { @JvmStatic fun a(instance: V6?, value: kc?) {} } }

class k5 {
    companion object {
        @JvmStatic fun B(instance: k5?, info: AdMetaInfo?) {}
        @JvmStatic fun x(instance: k5?) {}
        @JvmStatic fun y(instance: k5?) {}
    }
}

class p5 {
    companion object {
        @JvmStatic fun a(instance: p5?) {}
        @JvmStatic fun b(instance: p5?) {}
        @JvmStatic fun c(instance: p5?) {}
        @JvmStatic fun c(instance: p5?, value: String?) {}
    }
}

class i5 {
    companion object {
        @JvmStatic fun a(instance: i5?, ad: S9?, context: Context?) {}
        @JvmStatic fun b(instance: i5?) {}
    }
}

class i1 { companion object { @JvmStatic fun b(instance: i1?, info: AdMetaInfo?) {} } }
class q1 { companion object { @JvmStatic fun d(instance: q1?) {} } }
class b { companion object { @JvmStatic fun b(instance: b?) {} } }
class b1 { companion object { @JvmStatic fun a(instance: b1?) {} } }
class C1 { companion object { @JvmStatic fun a(instance: C1?) {} } }
class J5 { companion object { @JvmStatic fun a(instance: J5?) {} } }
