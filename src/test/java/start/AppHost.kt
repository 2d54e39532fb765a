package start

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.CalendarContract
import android.view.PixelCopy
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.runtime.tooling.CompositionData
import androidx.compose.runtime.tooling.CompositionGroup
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.ComponentActivity
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.click
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.torverel.ivorysdk.core.Ivory_Java
import bundleshost.AppBundlesServiceStandIn
import devicehost.CalendarProviderStandIn
import devicehost.ShadowBillingClientBuilder
import androidx.navigation.NavController
import androidx.navigation.Navigator
import io.torverel.weekcal.presentation.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Collections
import java.util.WeakHashMap
import kotlin.system.exitProcess

/**
 * The start command: launches the app under Robolectric and runs the commands of a script (the
 * file named by -Dscript, else standard input), one a line. See README, "Start".
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(AppHost::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The Play Store stand-in answers billing (the app's products, nothing ever bought); the nav
// controller is kept for `open`.
@Config(shadows = [ShadowBillingClientBuilder::class])
class AppHost {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun run() {
        val script = System.getProperty("script")?.takeIf { it.isNotEmpty() }
        val lines = if (script != null) File(script).readLines() else generateSequence(::readLine).toList()
        // The device's calendar provider, which the app reads and writes through CalendarContract.
        Robolectric.setupContentProvider(CalendarProviderStandIn::class.java, CalendarContract.AUTHORITY)
        // The app-bundles service (login page, bundles API) is looked for on this machine, where its stand-in serves.
        if (System.getProperty("appbundles.baseUrl") == null) System.setProperty("appbundles.baseUrl", "http://127.0.0.1:8080")
        AppBundlesServiceStandIn.start(System.getProperty("appbundles.baseUrl")).use {
            AppDriver(compose, hostsOwnScreens = true).use { driver ->
                println(driver.dump())
                for (line in lines.map(String::trim).filter { it.isNotEmpty() && !it.startsWith("#") }) {
                    println("> $line")
                    driver.command(line)
                    println(driver.dump())
                }
            }
        }
    }
}

/**
 * Drives the running app as a user would: finds Compose nodes and classic Views by their text.
 * With [hostsOwnScreens] (the start command) it also does the device's part for a screen of the
 * app's own process that the app starts for a result (the place search): it runs that screen on
 * top and hands its result back when it finishes; the tests do that part themselves.
 */
class AppDriver(private val compose: ComposeTestRule, private val hostsOwnScreens: Boolean = false) : AutoCloseable {
    private val compositions = CompositionTables()
    private var scenario: ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java)

    /** The app's own screen started for a result and still up, with the request it answers. */
    private var ownScreen: Pair<Intent, ActivityController<out Activity>>? = null

    init {
        settle()
    }

    fun command(line: String) {
        val words = line.split(Regex("\\s+"), limit = 2)
        val rest = words.getOrElse(1) { "" }
        when (words[0]) {
            "tap" -> tap(rest)
            "doubletap" -> node(rest).performTouchInput { doubleClick() }
            "longpress" -> at(rest)?.let { point -> compose.onRoot().performTouchInput { longClick(point) } }
                ?: node(rest).performTouchInput { longClick() }
            "swipe" -> compose.onRoot().performTouchInput { if (rest == "left") swipeLeft() else swipeRight() }
            "type" -> {
                val (label, text) = rest.split(Regex("\\s+"), limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                if (ownScreen != null) withActivity { activity ->
                    views(activity.window.decorView).filterIsInstance<EditText>().first {
                        it.hint?.contains(label) == true || it.contentDescription?.contains(label) == true || "[${it.text}]" == label
                    }.setText(text)
                } else compose.onAllNodes(hasSetTextAction() and fieldLabelled(label)).onFirst().performTextReplacement(text)
            }
            "back" -> back()
            "grant" -> answerPermissions(rest.split(Regex("\\s+")).filter { it.isNotEmpty() })
            "relaunch" -> {
                scenario.close()
                scenario = ActivityScenario.launch(MainActivity::class.java)
            }
            "shot" -> shot(File(rest))
            // calendar NAME COLOR: the device gets a local calendar account (COLOR: #RRGGBB or a name)
            "calendar" -> CalendarProviderStandIn.addLocalCalendar(resolver(), rest.substringBeforeLast(' '),
                android.graphics.Color.parseColor(rest.substringAfterLast(' ')))
            // event CALENDAR TITLE START END: another app adds an event (times like 2026-12-16T09:00;
            // days like 2026-12-16 make an all-day event up to the END day, not including it)
            "event" -> {
                val parts = rest.split(Regex("\\s+"))
                check(parts.size >= 4) { "event CALENDAR TITLE START END" }
                val (start, end) = parts[parts.size - 2] to parts.last()
                val title = parts.subList(1, parts.size - 2).joinToString(" ")
                if ('T' in start) CalendarProviderStandIn.addEvent(resolver(), parts.first(), title, millis(start), millis(end))
                else CalendarProviderStandIn.addAllDayEvent(resolver(), parts.first(), title, utcDay(start), utcDay(end))
            }
            // open ROUTE (or navigate ROUTE): goes to a destination by its route, as the app's own navigation does
            "open", "navigate" -> onMain { navController().navigate(rest) }
            // pick COLOR: the open colour picker returns COLOR as "selectedColor" and closes
            "pick" -> onMain {
                val nav = navController()
                val argb = android.graphics.Color.parseColor(rest).toLong() and 0xFFFFFFFFL
                nav.previousBackStackEntry!!.savedStateHandle["selectedColor"] = argb
                nav.popBackStack()
            }
            "route" -> println("[route] " + route())
            // log TEXT: the app logs a warning line (through Timber, as its code does)
            "log" -> timber.log.Timber.w(rest)
            "dump" -> {}
            // the navigation back stack, oldest first: each entry's route with its arguments
            "stack" -> println("[back stack] " + backStack().joinToString(" > "))
            // inapp FILE: the maker SDK's in-app message service sends the custom message in FILE (JSON)
            "inapp" -> Ivory_Java.Instance.InAppMessages.ShowCustomMessage(File(rest).readText())
            // push TITLE | TEXT: a push reaches the maker SDK, which hands it to the app
            "push" -> push(rest.substringBefore('|').trim(), rest.substringAfter('|', "").trim())
            else -> println("unknown command: ${words[0]}")
        }
        settle()
        finishOwnScreen()
        if (browse()) settle()
        route().takeIf { it != lastRoute }?.let { lastRoute = it; println("[route] $it") }
        generateSequence { shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity }
            .forEach { if (!startOwnScreen(it)) { startedIntents += it; println("[intent] " + describe(it)) } }
    }

    /**
     * The device's back button: the topmost window that takes key presses (a dialog, a Compose
     * dialog or popup, a bottom sheet's window, the app's own screen on top) gets it; the app's
     * activity when none is up.
     */
    private fun back() = scenario.onActivity { activity ->
        val top = WindowManagerGlobal.getInstance().windowViews.lastOrNull { view ->
            view.isShown && ((view.layoutParams as? WindowManager.LayoutParams)?.flags ?: 0) and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0
        }
        if (top == null || top === activity.window.decorView) activity.onBackPressedDispatcher.onBackPressed()
        else listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { top.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
    }

    /** The URL each shown WebView was last requested for, so that a loaded page is requested once. */
    private val requestedPages = WeakHashMap<WebView, String>()

    /**
     * The browser's part for pages of the app-bundles service on this machine (`appbundles.baseUrl`): a shown
     * WebView's loaded URL is requested; each redirect goes to the page's WebViewClient (shouldOverrideUrlLoading),
     * and one it does not take is followed when it is http(s). True when a page was requested.
     */
    private fun browse(): Boolean {
        val base = System.getProperty("appbundles.baseUrl") ?: return false
        var requested = false
        withActivity { activity ->
            for (page in windows(activity).flatMap(::views).filterIsInstance<WebView>().filter { it.isShown }) {
                var url = shadowOf(page).lastLoadedUrl?.takeIf { it.startsWith(base) && requestedPages[page] != it } ?: continue
                requestedPages[page] = url
                requested = true
                while (true) {
                    val connection = URL(url).openConnection() as HttpURLConnection
                    connection.instanceFollowRedirects = false
                    val location = connection.getHeaderField("Location").also { connection.disconnect() } ?: break
                    val next = URI(url).resolve(location)
                    println("[web] $url -> $next")
                    if (shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, redirect(Uri.parse(next.toString())))) break
                    if (next.scheme != "http" && next.scheme != "https") break
                    url = next.toString()
                }
            }
        }
        return requested
    }

    private fun redirect(url: Uri) = object : WebResourceRequest {
        override fun getUrl() = url
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** Runs [intent] on top of the app, as the device would, when it is the app's own screen started for a result. */
    private fun startOwnScreen(intent: Intent): Boolean {
        if (!hostsOwnScreens || ownScreen != null) return false
        var launched: Activity? = null
        scenario.onActivity { launched = it }
        val main = launched!!
        val request = shadowOf(main).peekNextStartedActivityForResult()?.takeIf { it.intent.filterEquals(intent) } ?: return false
        val screen = intent.component?.takeIf { it.packageName == main.packageName }
            ?.let { runCatching { Class.forName(it.className) }.getOrNull() }
            ?.takeIf { Activity::class.java.isAssignableFrom(it) } ?: return false
        shadowOf(main).nextStartedActivityForResult
        scenario.moveToState(Lifecycle.State.CREATED)
        @Suppress("UNCHECKED_CAST")
        ownScreen = request.intent to Robolectric.buildActivity(screen as Class<Activity>, intent).setup()
        println("[screen started] ${screen.name}")
        settle()
        return true
    }

    /** When the app's own screen has finished: its result goes back to the app's activity, which comes back on top. */
    private fun finishOwnScreen() {
        val (request, controller) = ownScreen ?: return
        val screen = controller.get()
        if (!screen.isFinishing) return
        ownScreen = null
        controller.pause()
        scenario.onActivity { shadowOf(it).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent) }
        scenario.moveToState(Lifecycle.State.RESUMED)
        controller.stop().destroy()
        println("[screen finished] ${screen.javaClass.name}, result ${shadowOf(screen).resultCode}")
        settle()
    }

    /** Every intent the app has started (another app's screen, a chooser), oldest first. */
    val startedIntents = mutableListOf<Intent>()
    private var lastRoute: String? = null

    private fun fieldValues(owner: Any): List<Any> =
        owner.javaClass.declaredFields.mapNotNull { it.isAccessible = true; it.get(owner) }

    /** An intent's action, data and standard extras; a chooser's target; the text of attached files. */
    private fun describe(intent: Intent, indent: String = ""): String = buildString {
        append(intent.action).append(' ').append(intent.data ?: "")
        if (intent.action == Intent.ACTION_CHOOSER) {
            val target = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
            append("\n$indent  chooser for: ").append(target?.let { describe(it, "$indent  ") })
            return@buildString
        }
        intent.selector?.let { append("\n$indent  selector: ").append(it.action).append(' ').append(it.data) }
        val extras = intent.extras ?: return@buildString
        for (key in extras.keySet().filter { it.startsWith("android.intent.extra.") }.sorted()) {
            @Suppress("DEPRECATION")
            when (val value = extras.get(key)) {
                is Array<*> -> append("\n$indent  $key: ${value.contentToString()}")
                is List<*> -> value.filterIsInstance<Uri>().forEach { uri ->
                    val text = resolver().openInputStream(uri)?.use { it.readBytes().decodeToString() } ?: ""
                    append("\n$indent  $key: $uri (${text.length} chars), last lines:")
                    text.trimEnd().lines().takeLast(6).forEach { append("\n$indent    | $it") }
                }
                else -> append("\n$indent  $key: " + value.toString().replace("\n", "\n$indent    "))
            }
        }
    }

    /** A field by its label, or by its current text as dump shows it in brackets ("[]": an empty one without a label). */
    private fun fieldLabelled(label: String): SemanticsMatcher =
        if (label.startsWith("[") && label.endsWith("]"))
            SemanticsMatcher.expectValue(SemanticsProperties.EditableText, AnnotatedString(label.substring(1, label.length - 1)))
        else hasText(label, substring = true) or hasContentDescription(label)
    /** "@X,Y": a point of the screen in px, else null (TEXT names a node). */
    private fun at(text: String): Offset? = Regex("@(\\d+),(\\d+)").matchEntire(text)?.let {
        Offset(it.groupValues[1].toFloat(), it.groupValues[2].toFloat())
    }

    /**
     * The navigation back stack, oldest first: the route each entry was reached by, with its
     * arguments filled in ("(start)" for the start destination). The nav host saves the entries with
     * the activity's state, where they are read here.
     */
    fun backStack(): List<String> {
        var entries = emptyList<Bundle>()
        withActivity { activity ->
            val state = Bundle()
            (activity as ComponentActivity).savedStateRegistry.performSave(state)
            entries = navEntries(state).orEmpty()
        }
        return entries.map { args ->
            val route = (args.get("android-support-nav:controller:deepLinkIntent") as? android.content.Intent)?.data
                ?.toString()?.substringAfter("android-app://androidx.navigation/") ?: "(start)"
            Regex("\\{(\\w+)\\}").replace(route) { args.get(it.groupValues[1]).toString() }
        }
    }

    private fun navEntries(value: Any?): List<Bundle>? = when (value) {
        is Bundle -> value.getParcelableArray("android-support-nav:controller:backStack")?.map { entry ->
            entry.javaClass.getDeclaredField("args").apply { isAccessible = true }.get(entry) as Bundle? ?: Bundle()
        } ?: value.keySet().firstNotNullOfOrNull { navEntries(value.get(it)) }
        is Collection<*> -> value.firstNotNullOfOrNull { navEntries(it) }
        is Array<*> -> value.firstNotNullOfOrNull { navEntries(it) }
        else -> null
    }

    /** Delivers the push through the SDK stand-in, then prints the notifications the app has posted. */
    private fun push(title: String, text: String) {
        Ivory_Java.Instance.Notifications.Receive(title, text, null, null)
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        val posted = shadowOf(manager).allNotifications
        if (posted.isEmpty()) println("[notifications] none")
        posted.forEach {
            println("[notification] ${it.extras.getCharSequence(Notification.EXTRA_TITLE)} | ${it.extras.getCharSequence(Notification.EXTRA_TEXT)}")
        }
    }

    /** The activity's window and the dialogs shown over it (the promo, the app-bundles login page, alerts). */
    private fun windows(activity: Activity): List<View> =
        listOf(activity.window.decorView) +
            if (ownScreen != null) emptyList() else ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

    private fun resolver() = ApplicationProvider.getApplicationContext<Context>().contentResolver

    private fun utcDay(day: String) = java.time.LocalDate.parse(day).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli()

    private fun millis(time: String) = LocalDateTime.parse(time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /** Lets delays run out (the composition's on the test clock, background work's in real time), then idles the UI. */
    private fun settle() {
        // A screen change finishes its transition (as on a device before the next touch), so its
        // destination is resumed before background work answers.
        compose.waitForIdle()
        compose.mainClock.advanceTimeBy(1000)
        repeat(3) {
            compose.waitForIdle()
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(50)
        }
        compose.waitForIdle()
    }

    private fun node(text: String): SemanticsNodeInteraction =
        compose.onAllNodes(hasText(text) or hasContentDescription(text), useUnmergedTree = true).onFirst()

    private fun tap(text: String) {
        at(text)?.let { point -> compose.onRoot().performTouchInput { click(point) }; return }
        // while the app's own classic screen is on top, the Compose screen under it is not touched
        val nodes = if (ownScreen != null) emptyList()
        else compose.onAllNodes(hasText(text) or hasContentDescription(text), useUnmergedTree = true).fetchSemanticsNodes()
        if (nodes.isNotEmpty()) {
            // the clickable parent of a text node takes the click; the first node showing TEXT that has one is
            // touched (a row titled like the logo above it)
            fun clickable(node: SemanticsNode) = generateSequence(node) { it.parent }
                .firstOrNull { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) != null }
            val target = nodes.firstNotNullOfOrNull(::clickable)
            fun byId(id: Int) = compose.onAllNodes(androidx.compose.ui.test.SemanticsMatcher("id $id") { it.id == id }, useUnmergedTree = true).onFirst()
            // a node below the fold of a scrolling list is scrolled into view first, and so is each list
            // holding it (a row of chips inside a scrolling form)
            generateSequence(target ?: nodes.first()) { it.parent }.forEach { runCatching { byId(it.id).performScrollTo() } }
            byId((target ?: nodes.first()).id).performClick()
            return
        }
        withActivity { activity ->
            val view = windows(activity).flatMap(::views).firstOrNull {
                (it is TextView && it.text.toString() == text) || it.contentDescription?.toString() == text
            } ?: error("nothing shows \"$text\"")
            var clickable: View? = view
            while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
            (clickable ?: view).performClick()
        }
    }

    /** The user's answer to the system permission dialog: the named permissions are granted, the rest refused. */
    private fun answerPermissions(names: List<String>) = withActivity { activity ->
        val request = shadowOf(activity).lastRequestedPermission ?: error("no permission request is pending")
        val granted = names.map { if (it.contains('.')) it else "android.permission.$it" }
        shadowOf(activity.application).grantPermissions(*granted.toTypedArray())
        val results = request.requestedPermissions.map {
            if (it in granted) android.content.pm.PackageManager.PERMISSION_GRANTED else android.content.pm.PackageManager.PERMISSION_DENIED
        }.toIntArray()
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
    }

    fun dump(): String {
        compose.waitForIdle()
        val texts = mutableListOf<String>()
        if (ownScreen == null) runCatching {
            compose.onAllNodes(androidx.compose.ui.test.isRoot(), useUnmergedTree = true).fetchSemanticsNodes()
                .forEach { collect(it, texts) }
        }
        withActivity { activity ->
            val shown = windows(activity).flatMap(::views).filter { it.isShown }
            shown.filterIsInstance<TextView>().forEach { texts += if (it is EditText) "[${it.text}] | ${it.hint ?: ""}" else it.text.toString() }
            shown.filterIsInstance<WebView>().forEach { texts += "[web ${shadowOf(it).lastLoadedUrl}]" }
        }
        return "[screen] " + texts.filter { it.isNotBlank() }.joinToString(" | ")
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += "[${it.text}]" }
        if (node.config.getOrNull(SemanticsProperties.Text) == null)
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += "($it)" }
        node.children.forEach { collect(it, out) }
    }

    private fun shot(file: File) = withActivity { activity ->
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        var done = false
        PixelCopy.request(activity.window, bitmap, { done = true }, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        check(done) { "screenshot not taken" }
        // The dialogs shown over it (a bottom sheet, alerts) are drawn on top where they stand.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window }.forEach { window ->
            val decor = window.decorView
            if (decor.width == 0 || decor.height == 0) return@forEach
            val layer = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            var copied = false
            PixelCopy.request(window, layer, { copied = it == PixelCopy.SUCCESS }, Handler(Looper.getMainLooper()))
            shadowOf(Looper.getMainLooper()).idle()
            val at = IntArray(2).also { decor.getLocationOnScreen(it) }
            if (copied) android.graphics.Canvas(bitmap).drawBitmap(layer, at[0].toFloat(), at[1].toFloat(), null)
        }
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Runs [block] with the activity on top: the app's own screen started for a result, else the app's. */
    private fun withActivity(block: (Activity) -> Unit) {
        ownScreen?.let { block(it.second.get()) } ?: scenario.onActivity { block(it) }
    }

    fun activity(block: (MainActivity) -> Unit) {
        scenario.onActivity { block(it) }
    }

    /** The app's NavHostController, found in the slot tables of the running activity's compositions. */
    fun navController(): NavHostController =
        compositions.find { it as? NavHostController } ?: error("no navigation host is composed")

    /** The current destination's route with its arguments filled in, like "subscription?fromOnboarding=false". */
    fun route(): String? {
        var route: String? = null
        onMain {
            val entry = runCatching { navController() }.getOrNull()?.currentBackStackEntry ?: return@onMain
            val args = entry.arguments
            route = entry.destination.route?.replace(Regex("\\{(\\w+)\\}")) { "${args?.get(it.groupValues[1])}" }
        }
        return route
    }

    private fun onMain(block: () -> Unit) {
        scenario.onActivity { block() }
    }

    override fun close() {
        ownScreen?.second?.pause()?.stop()?.destroy()
        scenario.close()
        compositions.close()
    }
}

/**
 * Records the composition data of each activity's content as Android Studio's layout inspector
 * does (the inspection tag set on the content view before it composes), so that the driver can
 * reach objects the app keeps in its compositions, such as its NavHostController.
 */
private class CompositionTables : Application.ActivityLifecycleCallbacks, AutoCloseable {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var tables: MutableSet<CompositionData> = Collections.newSetFromMap(WeakHashMap())

    init {
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity !is MainActivity) return
        tables = Collections.newSetFromMap(WeakHashMap())
        activity.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
            ?.setTag(androidx.compose.ui.R.id.inspection_slot_table_set, tables)
    }

    /** The first slot value (over every composition of the last activity) that [match] maps to non-null. */
    fun <T : Any> find(match: (Any?) -> T?): T? {
        fun search(group: CompositionGroup): T? =
            group.data.firstNotNullOfOrNull(match) ?: group.compositionGroups.firstNotNullOfOrNull(::search)
        return tables.toList().firstNotNullOfOrNull { table -> table.compositionGroups.firstNotNullOfOrNull(::search) }
    }

    override fun close() = app.unregisterActivityLifecycleCallbacks(this)
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
