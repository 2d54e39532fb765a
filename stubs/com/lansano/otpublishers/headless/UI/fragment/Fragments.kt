// Stand-in for fragments of the lansano consent SDK's UI (UI.fragment, names as R8 left them),
// reduced to the members that this app's R8-merged callback classes read and call. The SDK is not
// served by the registry and consent screens are not rebuilt here: the fragments hold their state
// and the calls do nothing.
package com.lansano.otpublishers.headless.UI.fragment

import android.widget.CompoundButton
import androidx.lifecycle.MutableLiveData
import com.lansano.otpublishers.headless.Internal.Event.b
import com.lansano.otpublishers.headless.UI.DataModels.l

/** Banner fragment: d(action, fromUser) handles a banner button; c is the SDK it was given. */
class k : androidx.fragment.app.Fragment() {
    @JvmField var c: com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK? = null

    fun d(action: String, fromUser: Boolean) {}
}

/** Details fragment: d() its binding, whose b holds the title text view wrapper with g(text). */
class l0 : androidx.fragment.app.Fragment() {
    private val binding = Binding()

    fun d(): Binding = binding

    class Binding {
        @JvmField val b: Title = Title()
    }

    class Title {
        var text: String? = null
            private set

        fun g(value: String) {
            text = value
        }
    }
}

/** Vendor details fragment: S the vendor id, F its consent switch, f0 the UI event listener. */
class n1 {
    @JvmField var S: String? = null
    @JvmField var F: CompoundButton? = null
    @JvmField var f0: EventListener? = null

    fun interface EventListener {
        fun a(event: b)
    }
}

/** Purpose list fragment with its view model; b() its binding, whose a.b is the "all consent" switch. */
class f1(private val viewModel: ViewModel) : androidx.fragment.app.Fragment() {
    private val binding = Binding()

    fun i(): ViewModel = viewModel

    fun b(): Binding = binding

    class Binding {
        @JvmField val a: Header = Header()
    }

    class Header {
        @JvmField val b: Switch = Switch()
    }

    /** The switch's checked state (no view is built here). */
    class Switch : android.widget.Checkable {
        private var checked = false

        override fun setChecked(checked: Boolean) {
            this.checked = checked
        }

        override fun isChecked(): Boolean = checked

        override fun toggle() {
            checked = !checked
        }
    }

    fun h(hasSelection: Boolean, item: l?) {}

    class Selection {
        fun k(selected: Map<Any?, Any?>) {}
    }

    class ViewModel {
        @JvmField val j: Selection = Selection()
        @JvmField val k: Selection = Selection()
        @JvmField val g: MutableLiveData<l> = MutableLiveData()

        fun k(): Boolean = false

        fun l() {}
    }
}

/**
 * IAB illustration details fragment: o and j what the list adapter hands on, s the vendor's
 * illustrations item. Shown with mobiledatautils.c.j.
 */
class r : androidx.fragment.app.Fragment() {
    @JvmField var o: Any? = null
    @JvmField var s: org.json.JSONObject? = null
    @JvmField var j: Any? = null
}
