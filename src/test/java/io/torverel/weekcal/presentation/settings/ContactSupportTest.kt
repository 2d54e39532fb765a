/*
 * Drives the running app through AppDriver to check the support e-mail and, separately, the
 * crash-log writer that feeds it. The first test logs one line before and one after the
 * Performance consent is given, then taps the settings row. It polls the driver until a chooser
 * intent appears, unwraps the send intent inside it, and reads the recipients, subject, body and
 * both attached URIs back through the content resolver. The second test bypasses the UI: it lowers
 * the reported memory, overfills the log file, queues one entry and waits on the LogsHandler's own
 * queue before inspecting the file.
 */
package io.torverel.weekcal.presentation.settings

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import app.logs.LogsHandler
import com.torverel.ivorysdk.core.Ivory_Java
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The support e-mail with its metadata and the crash-log file, and the log file's writer. */
@RunWith(RobolectricTestRunner::class)
class ContactSupportTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Reads an attachment URI back as UTF-8 text through the content resolver; the !! turns a URI
     * that opens no stream into a test failure.
     */
    private fun text(uri: Uri) = app.contentResolver.openInputStream(uri)!!.use { it.readBytes().decodeToString() }

    @Test
    fun contactSupportMailsTheMetadataAndACrashLogHoldingALineLoggedBefore() {
        // Onboarding is marked seen before the driver starts, so the app opens past it and
        // "navigate settings" has a screen to leave from.
        app.getSharedPreferences("prefsSource", Context.MODE_PRIVATE).edit().putBoolean("hasSeenOnboarding", true).commit()
        AppDriver(compose).use { driver ->
            driver.command("navigate settings")
            // The crash log, file included, takes lines only with the Performance consent.
            driver.command("log Logged without consent")
            Ivory_Java.Instance.Consents.SetUserConsentStatus(
                Ivory_Java.ConsentCategory.Performance, Ivory_Java.ConsentStatus.ConsentGiven
            )
            // Logged after consent, this is the line the attached log must end with; the earlier
            // line must not appear anywhere in it.
            driver.command("log Calendar sync failed")
            driver.command("tap Contact support")
            // The e-mail is put together on the log writer's thread, then started on the main one.
            repeat(20) { if (driver.startedIntents.none { it.action == Intent.ACTION_CHOOSER }) driver.command("dump") }

            // single fails if the 20 dumps ended without a chooser or if two were started; the
            // mail itself is the chooser's EXTRA_INTENT.
            val mail = driver.startedIntents.single { it.action == Intent.ACTION_CHOOSER }
                .getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.action)
            // The mailto: selector limits the chooser to mail apps, while the outer
            // ACTION_SEND_MULTIPLE carries the attachments.
            assertEquals("mailto:", mail.selector!!.dataString)
            assertEquals(listOf("support@help-desk.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
            assertEquals("WeekCal Support Android", mail.getStringExtra(Intent.EXTRA_SUBJECT))
            val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
            // "Subscriptions: No" holds because this test never sets the subscriber flag.
            for (line in listOf("App ID: io.torverel.weekcal", "App version: 1.0", "Subscriptions: No", "AppBundles Logged in: false")) {
                assertTrue(line, body.contains(line))
            }

            // Destructuring takes the first two URIs of the stream list, the metadata first and
            // the crash log second.
            val (metadata, log) = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
            assertTrue(text(metadata).startsWith("App ID: io.torverel.weekcal"))
            // trimEnd drops the trailing newline so the last entry can be matched; the entry shows
            // as priority letter W and a null tag before the message.
            assertTrue(text(log).trimEnd().endsWith("W/null: Calendar sync failed"))
            assertFalse(text(log).contains("Logged without consent"))
        }
    }

    @Test
    fun pastItsSizeLimitTheLogFileLosesItsHeadBeforeTheNextBatchIsAppended() {
        // Below 2 GiB of memory the limit is 9,500,000 bytes.
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 1L shl 30 })
        val logs = LogsHandler[app]
        // 9,600,000 bytes puts the file 100,000 bytes over the 9,500,000 limit before anything is
        // added.
        val file = File(app.filesDir, "CrashLogs.txt").apply { writeText("x".repeat(9_600_000)) }

        logs.log(Log.ERROR, "Sync", "after the limit")
        // The runnable posted next lands behind this message on the same handler queue, so the
        // latch opens only after the message has been handled.
        logs.sendEmptyMessage(1)
        val written = CountDownLatch(1)
        logs.post { written.countDown() }
        assertTrue(written.await(10, TimeUnit.SECONDS))

        // Under 8,700,000 bytes means at least 900,000 bytes were cut from the head, well beyond
        // the 100,000 overshoot; the next check shows the new entry was still appended at the
        // tail.
        assertTrue(file.length() < 9_600_000 - 900_000)
        assertTrue(file.readText().endsWith(" E/Sync: after the limit\n"))
    }
}
