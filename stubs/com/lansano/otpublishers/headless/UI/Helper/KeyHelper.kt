// Stand-in for the lansano consent SDK's TV key helper (name as R8 left it): a(keyCode, event) maps a
// key-up of the D-pad's centre/enter keys to 21, right to 22, left to 23, up to 24, down to 25, and
// anything else to 0 (the codes its R8-merged key listener in this app compares against).
package com.lansano.otpublishers.headless.UI.Helper

import android.view.KeyEvent

object h {
    @JvmStatic fun a(keyCode: Int, event: KeyEvent): Int {
        if (event.action != KeyEvent.ACTION_UP) return 0
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> 21
            KeyEvent.KEYCODE_DPAD_RIGHT -> 22
            KeyEvent.KEYCODE_DPAD_LEFT -> 23
            KeyEvent.KEYCODE_DPAD_UP -> 24
            KeyEvent.KEYCODE_DPAD_DOWN -> 25
            else -> 0
        }
    }
}
