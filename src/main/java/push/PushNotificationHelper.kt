package push

/** The parts of a push message that the app's local notification shows or passes on. */
object PushNotificationHelper {
    /**
     * [clickAction] and [deeplink] go to the activity as intent extras when the notification is
     * tapped; a missing part is null.
     */
    data class NotificationData(
        val title: String?,
        val body: String?,
        val clickAction: String?,
        val deeplink: String?,
    )
}
