package io.torverel.weekcal.presentation.subscription

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import devicehost.ShadowBillingClientBuilder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.AppDriver

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowBillingClientBuilder::class, start.ShadowNavController::class])
class PaywallTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun smoke() {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("prefsSource", Context.MODE_PRIVATE)
            .edit().putBoolean("hasSeenOnboarding", true).commit()
        AppDriver(compose).use { driver ->
            driver.command("open subscription?fromOnboarding=false")
            println(driver.dump())
            driver.activity { println("INTENT " + it.intent + " data=" + it.intent.data) }
            compose.onAllNodes(androidx.compose.ui.test.isRoot()).fetchSemanticsNodes().forEach { println("ROOT " + it.config) ; it.children.forEach { c -> println(" CHILD " + c.config) } }
            driver.command("shot target/paywall.png")
            driver.command("tap Monthly")
            println(driver.dump())
            driver.command("tap Continue")
            println(driver.dump())
            driver.command("tap Close")
            println(driver.dump())
        }
    }
}
