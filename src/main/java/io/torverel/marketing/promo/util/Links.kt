package io.torverel.marketing.promo.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import timber.log.Timber

/** Opens [url] in the browser; a url no app can open is logged and dropped. */
fun openInBrowser(context: Context, url: String) {
    open(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE))
}

/**
 * Hands the deep link [url] to the app that handles it (this app's own links included); a link no
 * app handles is logged and dropped.
 */
fun openDeeplink(context: Context, url: String) {
    open(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

private fun open(context: Context, intent: Intent) {
    // From a non-activity context the new activity needs its own task.
    if (context !is android.app.Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Timber.w(e, "No app opens %s", intent.data)
    }
}
