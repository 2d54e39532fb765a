/*
 * Checks that creating the application plants its crash-log Timber tree. The tree forwards
 * warnings to CrashReporter only once the Performance consent is given. With that consent, a
 * warning's throwable is also recorded as an exception, while debug messages still stay out of the
 * crash log.
 */
package io.torverel.weekcal

import androidx.test.core.app.ApplicationProvider
import com.torverel.ivorysdk.core.Ivory_Java
import crashreport.CrashReporter
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class CrashLogTreeTest {

    // Timber's forest outlives the application of one test.
    @After
    fun uproot() = Timber.uprootAll()

    private fun inCrashLog(text: String) =
        CrashReporter.getInstance().core.controller.logLines.any { it.message.startsWith(text) }

    @Test
    fun warningsReachTheCrashLogOnlyWithThePerformanceConsent() {
        val app = ApplicationProvider.getApplicationContext<WeekCalApplication>()
        // Getting the application context creates the application, and its tree must already be in
        // Timber's forest by then.
        assertTrue(Timber.forest().contains(app.crashlyticsTimberTree))

        Timber.w("warning without consent")
        assertFalse(inCrashLog("warning without consent"))

        // The consent is set through the SDK's own consent API; from this call on, warnings are
        // forwarded.
        Ivory_Java.Instance.Consents.SetUserConsentStatus(
            Ivory_Java.ConsentCategory.Performance, Ivory_Java.ConsentStatus.ConsentGiven
        )
        val failure = IllegalStateException("failure with consent")
        Timber.w(failure, "warning with consent")
        Timber.d("debug with consent")
        assertTrue(inCrashLog("warning with consent"))
        assertTrue(CrashReporter.getInstance().recordedExceptions.contains(failure))
        assertFalse(inCrashLog("debug with consent"))
    }
}
