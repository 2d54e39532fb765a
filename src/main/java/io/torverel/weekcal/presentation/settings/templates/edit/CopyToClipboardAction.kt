/*
 * When invoked, hands the stored context and text to IntentUtils.openMap, so it can serve as a
 * ready-made click handler.
 */
package io.torverel.weekcal.presentation.settings.templates.edit

import android.content.Context
import app.util.IntentUtils

class CopyToClipboardAction(
    private val context: Context,
    private val text: String
) : () -> Unit {
    override fun invoke() {
        IntentUtils.openMap(context, text)
    }
}
