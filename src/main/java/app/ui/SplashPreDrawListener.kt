/*
 * Holds each frame back while helper.delegate says the splash should stay, then unregisters itself
 * from the view and allows drawing.
 */
package app.ui

import android.view.View
import android.view.ViewTreeObserver

class SplashPreDrawListener(
    val helper: SplashScreenHelper,
    val view: View
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // Reading helper.delegate on each frame picks up a condition that was replaced later.
        if (helper.delegate.shouldKeepOnScreen()) return false
        view.viewTreeObserver.removeOnPreDrawListener(this)
        return true
    }
}
