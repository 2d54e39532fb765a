// Stand-in for ExoPlayer's styled player control view (com.google.android.exoplayer2.ui, names as
// R8 left them in this app), reduced to what its R8-merged listeners read and call: m the settings
// popup, n its margin, h the settings adapter with its subtitle texts j, j0 the player with its
// track selection parameters, p() to refresh the popup's size. ExoPlayer is not in this build;
// nothing is played.
package com.google.android.exoplayer2.ui

import android.content.Context
import android.widget.FrameLayout
import android.widget.PopupWindow

class d(context: Context) : FrameLayout(context) {
    @JvmField val m: PopupWindow = PopupWindow(context)
    @JvmField val n: Int = 0
    @JvmField val h: SettingsAdapter = SettingsAdapter()
    @JvmField var j0: Player? = null

    fun p() {}

    class SettingsAdapter {
        @JvmField val j: Array<String?> = arrayOfNulls(2)
    }

    /** Track selection parameters: a() opens a builder. */
    class Parameters {
        fun a(): Builder = Builder()

        /** b(type) clears the overrides of a track type, g(type) disables it, a() builds. */
        class Builder {
            fun b(trackType: Int): Builder = this
            fun g(trackType: Int): Builder = this
            fun a(): Parameters = Parameters()
        }
    }

    /** r() reads the track selection parameters, e(p) sets them. */
    class Player {
        private var parameters = Parameters()
        fun r(): Parameters = parameters
        fun e(value: Parameters) { parameters = value }
    }

    /** A settings item listener; controlView is the view it belongs to (its outer instance in ExoPlayer). */
    class a(@JvmField val controlView: d)

    companion object { @JvmStatic fun a(view: d?) {} }
}
