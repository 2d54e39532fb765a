/*
 * Drives an activity's splash phase. applyInitialTheme reads the splash attributes from the
 * current theme, then switches the activity to postSplashScreenTheme. setKeepOnScreenCondition
 * stores a condition and installs a SplashPreDrawListener on the content view, which holds frames
 * back until that condition returns false. The listener reads delegate on every frame, so the
 * field is state shared between the helper and its listener.
 */
package app.ui

import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue
import android.view.View

import androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition

import io.torverel.weekcal.R

open class SplashScreenHelper(val activity: Activity) {
    /**
     * Defaults to never keeping the splash, so no frame is held until a condition is set.
     */
    var delegate: KeepOnScreenCondition = KeepOnScreenCondition { false }

    open fun applyInitialTheme() {
        val theme = activity.theme
        val attrValue = TypedValue()
        theme.resolveAttribute(R.attr.windowSplashScreenBackground, attrValue, true)
        if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, attrValue, true)) {
            theme.getDrawable(attrValue.resourceId)
        }
        theme.resolveAttribute(R.attr.splashScreenIconSize, attrValue, true)
        // The same TypedValue is reused, so the values resolved earlier are overwritten here.
        applyPostSplashTheme(theme, attrValue)
    }

    open fun setKeepOnScreenCondition(delegate: KeepOnScreenCondition) {
        this.delegate = delegate
        // Throws IllegalArgumentException if the activity has no view with android.R.id.content.
        val systemContentView = activity.requireViewById<View>(android.R.id.content)
        // Each call adds a new listener, and earlier ones stay until their own check passes.
        systemContentView.viewTreeObserver.addOnPreDrawListener(
            SplashPreDrawListener(
                this@SplashScreenHelper,
                systemContentView
            )
        )
    }

    /**
     * Switches the theme only when the attribute resolves to a non-zero resource id; otherwise the
     * activity keeps its current theme.
     */
    fun applyPostSplashTheme(theme: Resources.Theme, ta: TypedValue) {
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, ta, true)) {
            val splashScreenTheme = ta.resourceId
            if (splashScreenTheme != 0) {
                activity.setTheme(splashScreenTheme)
            }
        }
    }
}
