// Stand-in for the internal classes of the ironSource / LevelPlay mediation SDK (com.ironsource,
// names as R8 left them) whose lambda bodies the R8-merged callback classes of this app call. The
// SDK is not served by the registry and ad services are not rebuilt here: each call does nothing.
package com.ironsource

import android.content.Context
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayAdSize
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest

class bq
class cr
class dq
class hq
class jk
class ta
class tk
class xn

class ck {
    companion object {
        @JvmStatic fun i(instance: ck?, error: LevelPlayAdError?) {}
        @JvmStatic fun m(instance: ck?, info: LevelPlayAdInfo?) {}
        @JvmStatic fun v(instance: ck?) {}
    }
}

class hk {
    companion object {
        @JvmStatic fun e(instance: hk?) {}
        @JvmStatic fun g(instance: hk?, value: jk?) {}
        @JvmStatic fun j(instance: hk?, error: LevelPlayAdError?) {}
    }
}

class lk { companion object { @JvmStatic fun r(instance: lk?, info: LevelPlayAdInfo?) {} } }
class ok { companion object { @JvmStatic fun d(instance: ok?, task: Runnable?) {} } }

class zj {
    companion object {
        @JvmStatic fun e(instance: zj?, size: LevelPlayAdSize?) {}
        @JvmStatic fun g(instance: zj?) {}
        @JvmStatic fun q(instance: zj?) {}
        @JvmStatic fun s(instance: zj?, info: LevelPlayAdInfo?) {}
    }
}

class oc {
    companion object {
        @JvmStatic fun I(instance: oc?) {}
        @JvmStatic fun J(instance: oc?) {}
        @JvmStatic fun M(instance: oc?) {}
    }
}

class oq {
    companion object {
        @JvmStatic fun d(first: hq?, second: dq?) {}
        @JvmStatic fun e(value: dq?) {}
        @JvmStatic fun g() {}
    }
}

class pq {
    class a { companion object { @JvmStatic fun c(first: hq?, second: dq?) {} } }
    companion object { @JvmStatic fun j(value: cr?) {} }
}

class q5 { companion object { @JvmStatic fun K(instance: q5?) {} } }

class tt {
    companion object {
        @JvmStatic fun d(instance: tt?) {}
        @JvmStatic fun e(instance: tt?, value: xn?) {}
    }
}

class ft {
    class b { companion object { @JvmStatic fun b(instance: b?) {} } }
    companion object { @JvmStatic fun f(instance: ft?) {} }
}

class kt { companion object { @JvmStatic fun i(instance: kt?) {} } }

class nk {
    class b {
        companion object {
            @JvmStatic fun b(request: LevelPlayInitRequest?, initializer: bq?, context: Context?, isRequest: ta?, listener: LevelPlayInitListener?) {}
        }
    }
}
