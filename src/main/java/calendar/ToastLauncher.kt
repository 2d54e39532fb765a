/*
 * A one-argument lambda that hands each string to IntentUtils.openUrl with the stored context.
 */
package calendar

import android.content.Context
import app.util.IntentUtils
import kotlin.jvm.internal.Lambda

class ToastLauncher(private val context: Context) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(it: String) {
        IntentUtils.openUrl(context, it)
    }
}
