/*
 * Opens a location in a maps app or a link in a Custom Tab, and walks a Context's wrapper chain to
 * find its Activity. IntentUtils forwards to these extensions.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent

import timber.log.Timber

fun Context.openMap(location: String) {
    // The location is URI-encoded into a geo query with 0,0 coordinates, so "Main St 1" becomes
    // q=Main%20St%201.
    val gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(location))
    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
    mapIntent.setPackage("com.google.android.apps.maps")

    // The intent is limited to one maps package. If launching fails, the error is only logged at
    // debug level, which ConsentAwareLogTree drops.
    try {
        startActivity(mapIntent)
    } catch (e: Throwable) {
        Timber.d(e)
    }
}

fun Context.openUrl(url: String) {
    val adjustedUrl = if (!url.startsWith("http")) {
        "https://$url"
    } else {
        url
    }
    val builder = CustomTabsIntent.Builder()
    val customColor: Int? = -1
    val defaultColors = Bundle()
    if (customColor != null) {
        defaultColors.putInt(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, customColor)
    }
    builder.setDefaultColorSchemeParams(
        CustomTabColorSchemeParams.Builder().setToolbarColor(defaultColors.getInt(CustomTabsIntent.EXTRA_TOOLBAR_COLOR)).build()
    )
    builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF)

    val customTabsIntent = builder.build()
    customTabsIntent.launchUrl(this, Uri.parse(adjustedUrl))
}

/**
 * Recursively unwraps ContextWrapper base contexts until it finds an Activity. A context that is
 * neither ends the walk with null.
 */
fun Context.findActivity(): Activity? =
    when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }

/**
 * The functions above under the names their callers use as `IntentUtils.name(context, ...)`.
 */
object IntentUtils {
    fun openMap(context: Context, location: String) = context.openMap(location)
    fun openUrl(context: Context, url: String) = context.openUrl(url)
    fun findActivity(context: Context): Activity? = context.findActivity()
}
