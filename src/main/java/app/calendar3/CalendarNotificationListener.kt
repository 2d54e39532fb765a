/*
 * Turns a push event delivered through the SDK's system-event callback into a local notification
 * that opens MainActivity. invoke takes the current activity as the Context, handlePush parses the
 * extras JSON into NotificationData, and sendNotification builds and posts the notification only
 * when posting is permitted. A failed parse yields null and nothing is shown; a missing activity
 * drops the event the same way.
 */
package app.calendar3

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import channels.NotificationChannelFactory
import com.torverel.ivorysdk.core.Ivory_Java
import com.torverel.ivorysdk.core.PlatformHelper
import io.torverel.weekcal.R
import io.torverel.weekcal.presentation.MainActivity
import org.json.JSONObject
import push.NotificationChannelDefaults
import push.PushNotificationHelper.NotificationData

class CalendarNotificationListener : Ivory_Java.SystemEventListener {
    /**
     * Events that arrive while no activity is available are dropped, because the activity is the
     * Context used for resources, the channel and the PendingIntent.
     */
    override fun invoke(eventName: String, extras: String?) {
        val context = PlatformHelper.Instance.GetActivity()
        if (context != null) {
            val data = extras?.let {
                handlePush(it)
            }
            if (data != null) {
                sendNotification(context, data)
            }
        }
    }

    private fun handlePush(jsonString: String): NotificationData? {
        return if (jsonString.isNotBlank()) {
            try {
                val jsonObj = JSONObject(jsonString)
                // The payload is nested: "info" holds a JSON string rather than an object, so it
                // is parsed a second time; e.g. {"info":"{\"notification\":{\"title\":\"Hi\"}}"}
                // gives title "Hi" and a null body, clickAction and deeplink.
                val infoString = jsonObj.getString("info")
                val infoJson = JSONObject(infoString)
                // A missing "notification" object throws here, and the outer catch turns the whole
                // payload into null, whereas each field below falls back to null on its own.
                val notification = infoJson.getJSONObject("notification")
                val dataJson = try {
                    infoJson.getJSONObject("data")
                } catch (e: Exception) {
                    null // This is fine, then we simply don't have data payload
                }
                NotificationData(
                    title = try {
                        notification.getString("title")
                    } catch (e: Exception) {
                        null
                    },
                    body = try {
                        notification.getString("body")
                    } catch (e: Exception) {
                        null
                    },
                    clickAction = try {
                        notification.getString("click_action")
                    } catch (e: Exception) {
                        null
                    },
                    deeplink = if (dataJson != null) {
                        try {
                            dataJson.getString("deeplink")
                        } catch (e: Exception) {
                            null
                        }
                    } else {
                        null
                    },
                )
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    private fun sendNotification(context: Context, data: NotificationData) {
        val activityClass = MainActivity::class.java
        val intent = Intent(context, activityClass)
        val color = ContextCompat.getColor(context, R.color.notification_accent)

        // && binds tighter than ||, so below Android 13 the check passes outright, while on 13 and
        // later both the runtime permission and the app-level enabled switch must hold.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED &&
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // R8 call into an obfuscated class that can't be identified, dropped: com.mbridge.msdk.playercommon.exoplayer2.util.a_2.e()
                // This must match the channel id given to the builder below, or the notification
                // targets a channel that was never created.
                val channelId = context.packageName + ".notification.channel.general"
                // Channels exist only from Android O. Creating a channel with an id that already
                // exists adds no second channel, so this can run on every notification.
                val channel = NotificationChannelFactory.create(channelId)
                NotificationChannelDefaults.configure(channel)
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }

            // Create an intent with desired action or deep link
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Null or blank values are not attached, so MainActivity gets the extra only when the
            // push carried a usable value.
            if (data.clickAction?.isNotBlank() == true) {
                intent.putExtra("click_action", data.clickAction)
            }
            if (data.deeplink?.isNotBlank() == true) {
                intent.putExtra("deeplink", data.deeplink)
            }

            // Android 12 and later require an explicit mutability flag. FLAG_UPDATE_CURRENT with
            // the fixed request code 0 reuses one PendingIntent and replaces its extras with this
            // push's values.
            val pendingIntentFlags =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            val pendingIntent = PendingIntent.getActivity(
                context,
                0 /* Request code */,
                intent,
                pendingIntentFlags
            )
            val channelId = context.packageName + ".notification.channel.general"
            val notificationBuilder = NotificationCompat.Builder(context, channelId)
                .setContentTitle(data.title)
                .setContentText(data.body)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_stat_ic_notification)
                .setColor(color)
                .setAutoCancel(true)
            val notificationManager = NotificationManagerCompat.from(context)
            val myNotification = notificationBuilder.build()
            // The fixed id 1001 makes each new push replace the previous notification instead of
            // stacking, and setAutoCancel removes it once it is tapped.
            notificationManager.notify(1001, myNotification)
        }
    }
}
