package io.torverel.weekcal.data.provider.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.autocolor.AutoColorDao
import app.autocolor.AutoColorDbEntity
import app.autocolor.RuleDbEntity
import template.TemplateDao
import template.TemplateDbEntity
import template.TemplateReminderDbEntity

/**
 * The app's own Room database ("weekcal-automations-db"): auto-colour rules and event templates.
 * Room's builder instantiates AppDatabase_Impl, written by hand with the schema.
 */
@Database(
    entities = [AutoColorDbEntity::class, RuleDbEntity::class, TemplateDbEntity::class, TemplateReminderDbEntity::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract val autoColorDao: AutoColorDao

    abstract val templateDao: TemplateDao
}
