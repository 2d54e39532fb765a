package app.ui

import android.webkit.WebView

import com.amazon.device.ads.DtbOmSdkSessionManager
import com.applovin.impl.sdk.j_2
import com.applovin.sdk.AppLovinSdk
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.i1_2
import com.inmobi.media.p5_2
import com.ironsource.ck_2
import com.ironsource.hk_2
import com.ironsource.ok_2
import com.ironsource.zj_2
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
        // Each kind expects fixed target and argument types; a mismatch throws ClassCastException
        // only when run, not when constructed.
        when (kind) {
            1 -> DtbOmSdkSessionManager.h(target as DtbOmSdkSessionManager, argument as WebView)
            2 -> j_2.q(target as j_2, argument as AppLovinSdk.SdkInitializationListener)
            3 -> i1_2.b(target as i1_2, argument as AdMetaInfo)
            4 -> p5_2.c(target as p5_2, argument as String)
            // Kind 5 casts the argument as the receiver and the target as the error, the reverse
            // of the other kinds.
            5 -> ck_2.i(argument as ck_2, target as LevelPlayAdError)
            6 -> hk_2.j(target as hk_2, argument as LevelPlayAdError)
            7 -> ok_2.d(target as ok_2, argument as Runnable)
            8 -> zj_2.s(target as zj_2, argument as LevelPlayAdInfo)
            // Kind 9 ignores target.
            9 -> xl.b_2.a(argument as String)
            else -> PNBitmapDownloader.b(target as PNBitmapDownloader, argument as Exception)
        }
    }
}
