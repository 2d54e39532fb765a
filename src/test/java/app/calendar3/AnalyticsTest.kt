/*
 * Checks that the app's analytics calls land in the recorded state of Ivory_Java. A plain event
 * logged through AnalyticsTracker must appear in LoggedEvents. PurchaseStatusAnalyticsAction must
 * set the purchase_status user property from the isSubscriber preference. The action runs once
 * before and once after that preference is committed, so the final property and the callback flag
 * both come from the second run.
 */
package app.calendar3

import android.content.Context
import app.di.AppComponent
import app.events.PurchaseStatusAnalyticsAction
import app.events.RepositoryBundle
import com.torverel.ivorysdk.core.Ivory_Java
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's analytics reach the maker SDK (its stand-in records them). */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    private val bed = CalendarTestBed()

    @After
    fun close() = bed.close()

    @Test
    fun theScreensEventsAndThePurchaseStatusAreRecordedBySdk() {
        val app = bed.app
        // As the screens log through the view models' analytics wrapper.
        AnalyticsTracker.logEvent(bed.component.provideEventRepository().tracker, "view_changed")
        val bundle = RepositoryBundle(app.component.useCaseProvider.get(), AppComponent.provideAutomationUseCase(app.component),
            app.component.ruleProvider.get())
        PurchaseStatusAnalyticsAction(bundle) {}.invoke()
        // commit() writes synchronously, so the flag is stored before the second action run below
        // starts.
        app.getSharedPreferences("prefsSource", Context.MODE_PRIVATE).edit().putBoolean("isSubscriber", true).commit()
        var told = false
        PurchaseStatusAnalyticsAction(bundle) { told = true }.invoke()

        // The list must hold exactly this one entry, so neither purchase-status run may add
        // anything to LoggedEvents.
        assertEquals(listOf("view_changed"), Ivory_Java.AnalyticsHelper.LoggedEvents)
        assertEquals("subscriber", Ivory_Java.Instance.Analytics.UserProperties["purchase_status"])
        assertEquals(true, told)
    }
}
