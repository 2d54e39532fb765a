package channels

import android.app.NotificationChannel
import android.app.NotificationManager

/** Makes the app's notification channels (Android 8 and later). */
object NotificationChannelFactory {
    /** The general channel the app's pushes are posted to, at default importance. */
    fun create(channelId: String): NotificationChannel =
        NotificationChannel(channelId, GENERAL_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)

    private const val GENERAL_CHANNEL_NAME = "General"
}
