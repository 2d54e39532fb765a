/*
 * Creates and edits colour rules through the editor screen of the running app, then checks both
 * the stored rule and its effect on events. CalendarTestBed supplies the app, its component and
 * the events and calendars repositories; a fresh one is built before each test and closed after
 * it. After each save the rule is read back from the DAO as models, and the Gym event's colour is
 * recomputed through GetEventsForTimeRangeUseCase, so a change counts only if it reaches both.
 */
package io.torverel.weekcal.presentation.settings.fenbetor.edit

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.autocolor.FenbeTorDbProvider
import app.autocolor.toAutoColorModel
import app.calendar3.CalendarTestBed
import app.calendar3.FenbeTorRepository
import app.calendar3.at
import app.calendar3.millis
import app.calendar4.AutoColor
import app.calendar4.AutoColorSetting
import app.calendar4.AutomationFields
import app.calendar4.AutomationRules
import app.events.GetEventsForTimeRangeUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import start.AppDriver

/**
 * The rule editor in the running app creates a rule and updates it; the events repository
 * colours matching events by it.
 */
@RunWith(RobolectricTestRunner::class)
class AutoColorEditorTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var bed: CalendarTestBed

    @Before
    fun setUp() {
        bed = CalendarTestBed()
        bed.app.getSharedPreferences("prefsSource", Context.MODE_PRIVATE).edit().putBoolean("hasSeenOnboarding", true).commit()
    }

    @After
    fun tearDown() = bed.close()

    /**
     * Reads every stored rule and maps each row to the model type that the assertions compare.
     */
    private fun rules() = runBlocking { bed.component.scope.databaseProvider.get().autoColorDao.getAllFenbeTor() }
        .map { it.toAutoColorModel() }

    /**
     * Fetches events from at(14, 0) to at(21, 0) over the bed's repositories and returns the
     * colour of the one titled Gym; single fails on none or several.
     */
    private fun gymColour() = runBlocking {
        GetEventsForTimeRangeUseCase(bed.events(), bed.calendars())
            .getEventsForTimeRange(millis(at(14, 0)), millis(at(21, 0))).single { it.title == "Gym" }.color
    }

    @Test
    fun aRuleCreatedInTheEditorColoursGym_andEditingItToBlueRecolours() {
        // The event sits in a calendar with a colour of its own, so a Gym colour equal to the
        // rule's colour shows that the rule took precedence.
        val work = bed.addCalendar("Work", 0xFFD32F2FL)
        bed.addEvent(work, "Gym", at(15, 7), at(15, 8))
        val contains = listOf(AutoColorSetting(AutomationFields.TITLE, AutomationRules.CONTAINS, "Gym"))

        AppDriver(compose).use { driver ->
            driver.command("open fenbeTor")
            driver.command("tap Add rule")
            // The "[]" label is passed as it stands to pick the field that receives the title
            // text.
            driver.command("type [] Gym")
            driver.command("tap Select colour")
            // The picker opens with calendarId and selectedColor both 0, because the rule being
            // created has neither yet.
            assertEquals("customColors?calendarId=0&selectedColor=0", driver.route())
            // Picking #00A000 is stored as 0xFF00A000, the same RGB value with the alpha byte
            // full.
            driver.command("pick #00A000")
            driver.command("tap Save")

            compose.onNodeWithText("Title contains Gym").assertExists()
            val created = rules().single()
            assertEquals(contains, created.settings)
            assertEquals(0xFF00A000L, created.color)
            assertEquals(0xFF00A000L, gymColour())

            driver.command("tap Title contains Gym")
            // Tapping the rule's summary opens the editor in update mode on the id the first save
            // produced.
            assertEquals("editAutoColor/UPDATE?autoColorId=${created.id}", driver.route())
            driver.command("tap Select colour")
            driver.command("pick #1A73E8")
            driver.command("tap Save")

            assertEquals("fenbeTor", driver.route())
            // Comparing against created.copy shows that the id and settings stayed unchanged and
            // only the colour moved.
            assertEquals(listOf(created.copy(color = 0xFF1A73E8L)), rules())
            assertEquals(0xFF1A73E8L, gymColour())
        }
    }

    @Test
    fun editingKeepsTypedTextAsTyped() {
        runBlocking {
            FenbeTorRepository(FenbeTorDbProvider(bed.component.scope.databaseProvider.get().autoColorDao))
                .insertAutoColor(AutoColor(null, listOf(AutoColorSetting(AutomationFields.LOCATION, AutomationRules.CONTAINS, "Pool_B")), 0xFF00A000L))
        }
        AppDriver(compose).use { driver ->
            driver.command("open fenbeTor")
            // Opening the stored rule and saving without typing must write "Pool_B" back
            // unchanged, underscore included.
            driver.command("tap Location contains Pool_B")
            driver.command("tap Save")
            assertEquals("Pool_B", rules().single().setting.value)
        }
    }

    @Test
    fun aRuleThatCannotBeLoadedShowsTheMessage() {
        AppDriver(compose).use { driver ->
            driver.command("open fenbeTor")
            // No rule was stored in this test, so id 42 matches nothing and the editor reports
            // that with a toast.
            driver.command("open editAutoColor/UPDATE?autoColorId=42")
            assertEquals("The rule could not be loaded", ShadowToast.getTextOfLatestToast())
        }
    }
}
