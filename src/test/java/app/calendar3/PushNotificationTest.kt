/*
 * Checks how a push handed to Ivory_Java.Instance.Notifications.Receive becomes a system
 * notification while MainActivity runs. The notification is read back from Robolectric's shadow
 * NotificationManager. With POST_NOTIFICATIONS granted, it carries the push title and text and is
 * posted on the general channel. Its content intent opens MainActivity with the link in the
 * deeplink extra. With the permission denied, nothing is posted.
 */
package app.calendar3

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.torverel.ivorysdk.core.Ivory_Java
import io.torverel.weekcal.WeekCalApplication
import io.torverel.weekcal.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A push that reaches the maker SDK while the app runs becomes a local notification. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    private val app = ApplicationProvider.getApplicationContext<WeekCalApplication>()
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun appRuns() {
        // Before each test, MainActivity is built and taken through setup, so the pushes below
        // arrive while the app runs.
        Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @Test
    fun aPushPostsANotificationThatOpensTheAppAtItsLink() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        // The fourth argument is the link that reaches the intent's deeplink extra; the third is
        // null in every call here.
        Ivory_Java.Instance.Notifications.Receive("Your week", "3 events today", null, "weekcal://calendar")

        val posted = notifications.allNotifications.single()
        assertEquals("Your week", posted.extras.getCharSequence(Notification.EXTRA_TITLE))
        assertEquals("3 events today", posted.extras.getCharSequence(Notification.EXTRA_TEXT))
        assertEquals("${app.packageName}.notification.channel.general", posted.channelId)
        // savedIntent is the Intent inside the PendingIntent, so its component and extras show
        // where a tap leads.
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component?.className)
        assertEquals("weekcal://calendar", opens.getStringExtra("deeplink"))

        // A later push opens at its own link.
        Ivory_Java.Instance.Notifications.Receive("Templates", "Try one", null, "weekcal://templates")
        // last() is the second notification, and its intent must carry the second link rather than
        // reuse the first.
        assertEquals("weekcal://templates", shadowOf(notifications.allNotifications.last().contentIntent).savedIntent.getStringExtra("deeplink"))
    }

    @Test
    fun withoutTheNotificationPermissionNothingIsPosted() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)

        Ivory_Java.Instance.Notifications.Receive("Your week", "3 events today", null, null)

        assertTrue(notifications.allNotifications.isEmpty())
    }
}
