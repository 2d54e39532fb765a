// Stand-in for the VAST player of the Smaato NextGen SDK video module, reduced to the types and
// members this app's R8-merged classes call. The inner classes b and c name their presenter (their
// outer instance in the SDK). Not served by the registry; nothing is played: the player reports no
// duration and full volume, and the calls do nothing.
package com.smaato.sdk.video.vast.vastplayer

import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView
import java.lang.ref.WeakReference

class VastVideoPlayerPresenter {
    @JvmField val vastVideoPlayerStateMachine: StateMachine = StateMachine()
    @JvmField val vastVideoPlayerViewReference: WeakReference<VastVideoAdPlayerView> = WeakReference(null)

    class StateMachine {
        fun onEvent(event: Any?) {}
    }

    fun onClickSuccess() {}

    class b(@JvmField val presenter: VastVideoPlayerPresenter)
    class c(@JvmField val presenter: VastVideoPlayerPresenter)

    companion object {
        @JvmStatic fun onPlayerViewAvailable(presenter: VastVideoPlayerPresenter?, view: VastVideoAdPlayerView?) {}
    }
}

interface VideoPlayer {
    fun getDuration(): Long
    fun getCurrentVolume(): Float
}

class VideoPlayerEvents {
    interface Listener {
        fun onVolumeAndDurationAvailable(volume: Float, duration: Long)
    }
}

class VideoPlayerView { companion object { @JvmStatic fun d(view: VideoPlayerView?) {} } }
