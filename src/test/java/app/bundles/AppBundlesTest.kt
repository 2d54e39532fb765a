/*
 * Drives the settings' app-bundles flow in a Robolectric MainActivity against an HttpServer that
 * the companion starts once for the class and stops after it. The flow finds the server through a
 * system property, and the handler keeps the Authorization header it received so a test can check
 * it. Each test seeds the appBundles preferences and SDK state, pumps the main looper by hand,
 * then asserts on preferences, dialogs and logged analytics events.
 */
package app.bundles

import android.content.Context
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.settings.ui.ProductFlow
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import com.torverel.ivorysdk.core.Ivory_Java
import io.torverel.weekcal.R
import io.torverel.weekcal.WeekCalApplication
import io.torverel.weekcal.presentation.MainActivity
import java.net.InetSocketAddress
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The settings' app-bundles flow in MainActivity, against a bundles service on this machine (the
 * login page is the WebView's, the redirect is the service's answer).
 */
@RunWith(RobolectricTestRunner::class)
class AppBundlesTest {
    private val app = ApplicationProvider.getApplicationContext<WeekCalApplication>()
    private val store = app.getSharedPreferences("appBundles", Context.MODE_PRIVATE)
    /**
     * JUnit builds a new instance for every test, so each test gets its own MainActivity, taken
     * through create, start and resume by setup.
     */
    private val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = screen.get()

    @Test
    fun loggingInActivatesTheAccountsBundleAndShowsTheResult() {
        store.edit().putString("apiKey", "weekcal-key").commit()
        // The user server's answer for this account once it has the token.
        Ivory_Java.Instance.SURUS.SetAppBundlesBundledProduct(true)
        var completed = false

        ProductFlow(activity) { completed = true }.start()
        // Runs the posted main-thread work so the login dialog is attached before it is looked up
        // by tag; the cast throws if it is missing.
        idle()
        val login = activity.supportFragmentManager.findFragmentByTag("appBundles") as DialogFragment
        val page = login.requireView().findViewById<WebView>(R.id.webview)
        assertEquals("$baseUrl/login?redirect_uri=app-bundles://auth", shadowOf(page).lastLoadedUrl)
        // The service sends the browser back to the app with the token.
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "app-bundles://auth?auth_token=token-1")
        // Completion here depends on the HTTP reply, so this polls instead of idling once.
        idleUntil { completed }

        assertEquals("Bearer token-1", authorization)
        // The service returns two entries, but only the one whose status is active is expected to
        // be stored.
        assertEquals("""[{"user_id":"u1","product_name":"WeekCal","status":"active","expires_date":"2027-01-01"}]""",
            store.getString("activeSubscription", null))
        assertEquals(app.getString(R.string.app_bundles_activated), shownMessage())
        assertEquals(listOf("appbundles_activate_logged_in", "appbundles_logged_in_subscription_activated"),
            Ivory_Java.AnalyticsHelper.LoggedEvents)
    }

    @Test
    fun loggingOutClearsTheSessionAndTheSdksAccount() {
        store.edit().putString("authToken", "token-1").commit()
        Ivory_Java.Instance.UserProfile.SetAppBundlesId(7)
        var completed = false

        ProductFlow(activity) { completed = true }.start()
        idle()
        // button2 is the alert dialog's negative button; with a token already stored, clicking it
        // is expected to log out.
        ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.button2)!!.performClick()
        idle()

        assertNull(store.getString("authToken", null))
        assertEquals(0, Ivory_Java.Instance.UserProfile.GetAppBundlesId())
        assertTrue(completed)
    }

    /** The flow that opened the page went with the old screen, so the restored page is closed. */
    @Test
    fun aLoginPageRestoredWithARecreatedScreenIsClosed() {
        ProductFlow(activity) { }.start()
        idle()
        // recreate replaces the activity, so the check below reads screen.get() and not the old
        // activity field.
        screen.recreate()
        idle()

        assertNull(screen.get().supportFragmentManager.findFragmentByTag("appBundles"))
    }

    private fun shownMessage() = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The bundles call answers on another thread; the main thread runs what it posts. */
    private fun idleUntil(done: () -> Boolean) {
        // Gives up after 200 rounds of 20 ms, about 4 s, without failing itself; the assertions
        // after it then report the failure.
        repeat(200) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    companion object {
        private lateinit var server: HttpServer
        private lateinit var baseUrl: String
        /**
         * Written on the server's handler thread and read on the test thread, hence volatile.
         */
        @Volatile
        private var authorization: String? = null

        /** The bundles service: an active and a cancelled bundle for any account. */
        @BeforeClass
        @JvmStatic
        fun startService() {
            // Port 0 lets the system choose a free port, read back once the server has started;
            // backlog 0 takes the default.
            server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            // Every request to this path, whatever its method or body, gets the same reply.
            server.createContext("/api/v1/bundles/get") { exchange ->
                authorization = exchange.requestHeaders.getFirst("Authorization")
                val body = """[{"user_id":"u1","product_name":"WeekCal","status":"active","expires_date":"2027-01-01"},
                    {"user_id":"u1","product_name":"Other","status":"canceled","expires_date":"2026-01-01"}]""".toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            server.start()
            baseUrl = "http://127.0.0.1:${server.address.port}"
            System.setProperty("appbundles.baseUrl", baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopService() {
            server.stop(0)
            // Cleared so later test classes in the same JVM do not pick up this server's address.
            System.clearProperty("appbundles.baseUrl")
        }
    }
}
