/*
 * Groups a notification payload with four nullable text fields and a one-entry tag list.
 */
package support

object SupportConstants {

    data class NotificationData(
        val title: String?,
        val body: String?,
        val clickAction: String?,
        val deeplink: String?
    ) {
        override fun toString(): String =
            "MM_IvoryNotificationData(title=$title, body=$body, clickAction=$clickAction, deeplink=$deeplink)"
    }

    /**
     * JvmField exposes the list to Java as a plain static field.
     */
    @JvmField
    val tags: List<String> = listOf("trumpet")
}
