package push

import android.app.NotificationChannel

/** What every channel of the app's pushes shows: a badge on the launcher icon, lights, vibration. */
object NotificationChannelDefaults {
    fun configure(channel: NotificationChannel) {
        channel.setShowBadge(true)
        channel.enableLights(true)
        channel.enableVibration(true)
    }
}
