/*
 * Runnable that casts its captured objects to the types each kind expects and calls one static
 * helper. Kinds 1 through 9 each have their own branch, and every other value, including 0, falls
 * to the final branch. If a kind is paired with objects of other types, the cast throws when the
 * runnable runs.
 */
package app.ui

import android.webkit.WebView

import com.amazon.device.ads.DtbOmSdkSessionManager
import com.applovin.impl.sdk.j
import com.applovin.sdk.AppLovinSdk
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.i1
import com.inmobi.media.p5
import com.ironsource.ck
import com.ironsource.hk
import com.ironsource.ok
import com.ironsource.zj
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo

import net.pubnative.lite.sdk.utils.PNBitmapDownloader

// Runs the callback selected by kind with the captured target and argument.
class DispatchRunnable(
    val kind: Int,
    val target: Any,
    val argument: Any
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> DtbOmSdkSessionManager.h(target as DtbOmSdkSessionManager, argument as WebView)
            2 -> j.q(target as j, argument as AppLovinSdk.SdkInitializationListener)
            3 -> i1.b(target as i1, argument as AdMetaInfo)
            4 -> p5.c(target as p5, argument as String)
            // Here argument holds the ck instance and target holds the error, the reverse of the
            // other branches.
            5 -> ck.i(argument as ck, target as LevelPlayAdError)
            6 -> hk.j(target as hk, argument as LevelPlayAdError)
            7 -> ok.d(target as ok, argument as Runnable)
            8 -> zj.s(target as zj, argument as LevelPlayAdInfo)
            // target is ignored; only the String argument is passed.
            9 -> xl.b_2.a(argument as String)
            else -> PNBitmapDownloader.b(target as PNBitmapDownloader, argument as Exception)
        }
    }
}
