// Stand-in for internal classes of the Ogury ads SDK (com.ogury.ad.internal, names as R8 left them)
// whose lambda bodies the R8-merged callback classes of this app call. Not served by the registry;
// ad services are not rebuilt here: each call does nothing.
package com.ogury.ad.internal

class e5 {
    companion object {
        @JvmStatic fun a(instance: e5?) {}
        @JvmStatic fun a(value: String?, instance: e5?) {}
    }
}

class d1 { companion object { @JvmStatic fun a(instance: d1?) {} } }

class v8 { companion object { @JvmStatic fun a(ad: v8?, routine: kotlin.jvm.functions.Function1<*, *>?, data: Any?) {} } }

class d8 {
    companion object {
        @JvmStatic fun r(instance: d8?): Any? = null
        @JvmStatic fun q(instance: d8?): Any? = null
        @JvmStatic fun b(instance: d8?): Any? = null
        @JvmStatic fun m(instance: d8?): Any? = null
    }
}

class h

class j4 { companion object { @JvmStatic fun a(instance: j4?, value: h?) {} } }
