/*
 * Round-trips auto-colour rules and templates through a Room AppDatabase built by
 * DatabaseBuilders. The test uses the same DAO providers and repositories the app wraps around it.
 * Each of the first two tests writes through a repository and reads back both through it and
 * straight from the DAO. It then updates and deletes, and checks that no rows are left. The last
 * test inserts rows with raw SQL to pass SQLite's bound-parameter limit and checks that each
 * parent still gets its own rule.
 */
package app.calendar3

import android.content.ContentValues
import androidx.test.core.app.ApplicationProvider
import app.autocolor.FenbeTorDbProvider
import app.autocolor.toAutoColorModel
import app.calendar4.AutoColor
import app.calendar4.AutoColorSetting
import app.calendar4.AutomationFields
import app.calendar4.AutomationRules
import app.calendar4.TemplateCreateRequest
import app.calendar4.TemplatePageData
import app.storage.DatabaseBuilders
import io.torverel.weekcal.data.provider.database.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import template.TemplatesDbProvider

/**
 * Auto-colour rules and templates stored in Room, built as AppComponent builds the database
 * (id 4) and as ViewModelComponent wraps its DAOs in the repositories.
 */
@RunWith(RobolectricTestRunner::class)
class AutomationsStorageTest {
    private val db = DatabaseBuilders.create(
        ApplicationProvider.getApplicationContext(), AppDatabase::class.java, "weekcal-automations-db"
    ).build()
    /**
     * The provider is kept so its allFenbeTor flow can be read directly, next to what the
     * repository returns.
     */
    private val provider = FenbeTorDbProvider(db.autoColorDao)
    private val fenbeTor = FenbeTorRepository(provider)
    private val templates = TemplatesRepository(TemplatesDbProvider(db.templateDao))

    @After
    fun close() = db.close()

    @Test
    fun autoColorRule_savedReadsBack_updateAndDeleteTakeEffect() = runBlocking {
        val green = 0xFF00A000L
        fenbeTor.insertAutoColor(
            AutoColor(null, listOf(AutoColorSetting(AutomationFields.TITLE, AutomationRules.CONTAINS, "Gym")), green)
        )
        // single() asserts that exactly one rule was stored. Its id comes from the database, since
        // the inserted AutoColor had null.
        val saved = provider.allFenbeTor.first().map { it.toAutoColorModel() }.single()
        assertEquals(listOf(AutoColorSetting(AutomationFields.TITLE, AutomationRules.CONTAINS, "Gym")), saved.settings)
        assertEquals(green, saved.color)

        val blue = 0xFF0000E0L
        val edited = AutoColor(saved.id, listOf(AutoColorSetting(AutomationFields.NOTES, AutomationRules.HAS, "NOTES")), blue)
        fenbeTor.updateAutoColor(edited)
        // Reading by id must return the edited setting and colour, equal to what update was given.
        assertEquals(edited, fenbeTor.getAutoColorById(saved.id!!))
        assertEquals(listOf(edited), db.autoColorDao.getAllFenbeTor().map { it.toAutoColorModel() })

        fenbeTor.deleteAutoColor(edited)
        assertEquals(emptyList<Any>(), provider.allFenbeTor.first())
        assertNull(fenbeTor.getAutoColorById(saved.id!!))
        // No rule row outlives its auto colour.
        db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM rules").use {
            // A raw count on the rules table shows that deleting the auto colour also removed its
            // rule rows, not just the parent row.
            it.moveToFirst()
            assertEquals(0, it.getInt(0))
        }
    }

    @Test
    fun templateWithReminders_savedReadsBack_updateAndDeleteTakeEffect() = runBlocking {
        val request = TemplateCreateRequest(
            null, "Standup", "Room 4", 9, 30, 900, 0xFF3366FFL, 3L, "FREQ=DAILY", null, "notes",
            listOf(TemplatePageData(10), TemplatePageData(30))
        )
        templates.insertTemplate(request)
        // The template id is known only after insert, so it is read from the DAO and copied into
        // the request for the comparison.
        val id = db.templateDao.getAll().first().single().template.templateId!!
        assertEquals(request.copy(templateId = id), templates.getTemplateById(id))

        // Reminders go from two entries to one, so the update must replace the reminder rows
        // rather than add to them.
        val changed = request.copy(templateId = id, title = "Retro", reminders = listOf(TemplatePageData(5)))
        templates.updateTemplate(changed)
        assertEquals(changed, templates.getTemplateById(id))

        templates.deleteTemplate(changed)
        assertNull(templates.getTemplateById(id))
        assertEquals(emptyList<Any>(), db.templateDao.getAll().first())
    }

    @Test
    fun moreThan999AutoColors_eachReadsBackWithItsRule() = runBlocking {
        // Past SQLite's 999 bound parameters the rules are fetched in chunks (RelationUtil).
        val sqlite = db.openHelper.writableDatabase
        // One transaction wraps all 2002 inserts; endTransaction commits because
        // setTransactionSuccessful is called first.
        sqlite.beginTransaction()
        for (i in 1..1001) {
            // Parent i gets colour i and one rule whose value is "r" followed by i, so a rule
            // joined to the wrong parent shows up as a wrong value.
            sqlite.insert("fenbetor", 0, ContentValues().apply { put("autoColorId", i); put("color", i.toLong()) })
            sqlite.insert("rules", 0, ContentValues().apply {
                put("autoColorId", i); put("field", "LOCATION"); put("rule", "CONTAINS"); put("value", "r$i")
            })
        }
        sqlite.setTransactionSuccessful()
        sqlite.endTransaction()

        val all = db.autoColorDao.getAllFenbeTor().map { it.toAutoColorModel() }
        assertEquals(1001, all.size)
        // Across all 1001 parents, each model's setting must be the rule carrying its own id.
        all.forEach { assertEquals("r${it.id}", it.setting.value) }
    }
}
