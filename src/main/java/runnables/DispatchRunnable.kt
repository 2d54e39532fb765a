/*
 * Runs one of several actions chosen by an integer type on an untyped target, following the same
 * pattern as ActionRunnable but with codes 0 to 18 and FileLoader.b as the fallback. The one
 * branch with inline logic folds a text input controller's queued commands into a final IME state,
 * then applies that state in a fixed order.
 */
package runnables

import androidx.work.CoroutineWorker
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.communicator.MessagingServiceImpl
import com.inmobi.media.C1
import com.inmobi.media.J5
import com.inmobi.media.k5
import com.inmobi.media.p5
import com.ironsource.cr
import com.ironsource.ft
import com.ironsource.kt
import com.ironsource.oc
import com.ironsource.pq
import com.ironsource.zj
import com.renlarix.sdk.RenlaRixInterstitialAd
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter
import net.pubnative.lite.sdk.mraid.MRAIDView
import net.pubnative.lite.sdk.vpaid.helpers.FileLoader
import textinput.TextInputController

class DispatchRunnable(@JvmField val target: Any, @JvmField val type: Int) : Runnable {
    override fun run() {
        when (this.type) {
            0 -> (this.target as TaskController).perform()
            1 -> {
                with(this.target as TextInputController) {
                    // Cleared first, so the controller no longer holds this runnable as pending
                    // while the queue is drained.
                    pendingRunnable = null
                    var imeVisible: Boolean? = null
                    var softwareKeyboardVisible: Boolean? = null
                    val queue = commandQueue
                    val size = queue.size
                    // The guard is needed because a do-while body runs once before testing and
                    // would otherwise index an empty array.
                    if (size > 0) {
                        val content = queue.content
                        var i = 0
                        // later commands override the state set by earlier ones
                        do {
                            val rec = content[i] as TextInputController.Command
                            // Ordinal 0 sets both flags true and ordinal 1 sets both false;
                            // ordinals 2 and 3 change only the keyboard flag, and only when no
                            // stop came earlier; higher ordinals are ignored. Example: [1,
                            // ShowKeyboard] ends with both flags false, while ShowKeyboard alone
                            // leaves imeVisible null and the keyboard flag true.
                            when (rec.ordinal) {
                                0 -> {
                                    imeVisible = true
                                    softwareKeyboardVisible = true
                                }
                                1 -> {
                                    imeVisible = false
                                    softwareKeyboardVisible = false
                                }
                                2, 3 -> if (imeVisible != false) {
                                    softwareKeyboardVisible = rec == TextInputController.Command.ShowKeyboard
                                }
                            }
                        } while (++i < size)
                    }
                    // Cleared whether or not any command applied, so each queued command is
                    // processed once.
                    queue.clear()

                    // update ime visibility
                    if (imeVisible == true) inputMethodManager.restartInput()
                    // Null means no show or hide command took effect, so the keyboard is left
                    // alone; restart runs before this step when the IME was turned on and after it
                    // when it was turned off.
                    softwareKeyboardVisible?.let { sof ->
                        if (sof) inputMethodManager.showSoftInput() else inputMethodManager.hideSoftInput()
                    }
                    if (imeVisible == false) inputMethodManager.restartInput()
                }
            }
            2 -> CoroutineWorker.a(this.target as CoroutineWorker)
            3 -> (this.target as com.applovin.exoplayer2.ui.d).a()
            4 -> MessagingServiceImpl.b(this.target as AppLovinCommunicatorMessage)
            5 -> com.applovin.impl.sdk.j.u(this.target as com.applovin.impl.sdk.j)
            6 -> C1.a(this.target as C1)
            7 -> J5.a(this.target as J5)
            8 -> com.inmobi.media.b1.a(this.target as com.inmobi.media.b1)
            9 -> k5.x(this.target as k5)
            10 -> p5.a(this.target as p5)
            11 -> ft.f(this.target as ft)
            12 -> kt.i(this.target as kt)
            13 -> oc.M(this.target as oc)
            14 -> pq.j(this.target as cr)
            15 -> zj.q(this.target as zj)
            16 -> RenlaRixInterstitialAd.d(this.target as RenlaRixInterstitialAd)
            17 -> (this.target as VastVideoPlayerPresenter.b).presenter.onClickSuccess()
            18 -> MRAIDView.a(this.target as MRAIDView)
            else -> FileLoader.b(this.target as FileLoader)
        }
    }
}
