/*
 * Opens and checks the SQLite file behind AppDatabase for Room. createOpenHelper wraps a
 * RoomOpenHelper whose delegate creates the four tables on a new file, drops them on a destructive
 * rebuild, turns on foreign keys and starts the invalidation tracker on each open, and compares
 * every table with its expected shape. The DAO getters build each DAO once per database instance
 * and then share it, and clearAllTables empties all four tables in one transaction. Parents
 * (fenbetor, templates) are created before their children (rules, template_reminders), and
 * children are dropped or emptied before their parents.
 */
package io.torverel.weekcal.data.provider.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.autocolor.AutoColorDao;
import app.autocolor.AutoColorDaoImpl;
import template.TemplateDao;
import template.TemplateDaoImpl;

/**
 * The implementation Room.databaseBuilder looks up as AppDatabase_Impl: the schema (table names as
 * the hand-written DAOs' SQL uses them), its validation, the invalidation tracker over the four
 * tables, and the DAO getters handing out AutoColorDaoImpl and TemplateDaoImpl.
 */
public final class AppDatabase_Impl extends AppDatabase {
   /**
    * Written into Room's master table when the tables are created; RoomOpenHelper compares it with
    * the hash stored in the file on later opens, so a file made for another schema is caught.
    */
   private static final String IDENTITY_HASH = "9d65a27b456d97972c835cedcbc5679c";

   /**
    * Built lazily by getAutoColorDao. It is volatile so that a thread reading it outside the lock
    * sees a fully built DAO.
    */
   private volatile AutoColorDao _autoColorDao;

   /**
    * Built once per database by getTemplateDao, in the same way as the auto-colour DAO.
    */
   private volatile TemplateDao _templateDao;

   @Override
   @NonNull
   protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
      // Delegate(1) carries schema version 1, the same as version = 1 on AppDatabase;
      // RoomOpenHelper compares it with the file's version to decide between creating, migrating
      // and opening.
      final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
         @Override
         public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
            // The parent table comes first because rules references it through autoColorId. Its
            // key has no NOT NULL, so an insert with a null autoColorId lets SQLite pick the next
            // id, and AUTOINCREMENT never reuses the ids of deleted rows.
            db.execSQL("CREATE TABLE IF NOT EXISTS `fenbetor` (`autoColorId` INTEGER PRIMARY KEY AUTOINCREMENT, `color` INTEGER NOT NULL)");
            // Deleting a fenbetor row deletes its rules (ON DELETE CASCADE), but only on a
            // connection with foreign keys switched on, which onOpen does.
            db.execSQL("CREATE TABLE IF NOT EXISTS `rules` (`ruleId` INTEGER PRIMARY KEY AUTOINCREMENT, `autoColorId` INTEGER NOT NULL, `field` TEXT NOT NULL, `rule` TEXT NOT NULL, `value` TEXT NOT NULL, FOREIGN KEY(`autoColorId`) REFERENCES `fenbetor`(`autoColorId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            // A non-unique index on the foreign key, so the cascade and lookups of one colour's
            // rules need not scan every rule.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_rules_autoColorId` ON `rules` (`autoColorId`)");
            // Templates reference no other table; calendarId is a required number with no foreign
            // key.
            db.execSQL("CREATE TABLE IF NOT EXISTS `templates` (`templateId` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `location` TEXT, `startHour` INTEGER, `startMinutes` INTEGER, `durationSeconds` INTEGER, `customColor` INTEGER, `calendarId` INTEGER NOT NULL, `repeatRules` TEXT, `url` TEXT, `notes` TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `template_reminders` (`reminderId` INTEGER PRIMARY KEY AUTOINCREMENT, `templateId` INTEGER NOT NULL, `minutes` INTEGER NOT NULL, FOREIGN KEY(`templateId`) REFERENCES `templates`(`templateId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            // At most one reminder per template and minute count: a second row (templateId 5,
            // minutes 15) for the same template fails with a constraint error.
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_template_reminders_templateId_minutes` ON `template_reminders` (`templateId`, `minutes`)");
            // The master table and the identity hash go in last, in the same create step, so the
            // file records which schema it holds.
            db.execSQL(RoomMasterTable.CREATE_QUERY);
            db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
         }

         @Override
         public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
            // Children are dropped before their parents, the reverse of createAllTables. Room
            // calls this when it rebuilds the file destructively, and the callbacks hear of it
            // only after all four tables are gone.
            db.execSQL("DROP TABLE IF EXISTS `rules`");
            db.execSQL("DROP TABLE IF EXISTS `fenbetor`");
            db.execSQL("DROP TABLE IF EXISTS `template_reminders`");
            db.execSQL("DROP TABLE IF EXISTS `templates`");
            final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
            if (_callbacks != null) {
               for (RoomDatabase.Callback _callback : _callbacks) {
                  _callback.onDestructiveMigration(db);
               }
            }
         }

         @Override
         public void onCreate(@NonNull final SupportSQLiteDatabase db) {
            // RoomOpenHelper calls this once the tables of a new file exist; here the app's
            // callbacks get their onCreate.
            final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
            if (_callbacks != null) {
               for (RoomDatabase.Callback _callback : _callbacks) {
                  _callback.onCreate(db);
               }
            }
         }

         @Override
         public void onOpen(@NonNull final SupportSQLiteDatabase db) {
            // The order matters: the connection is stored, foreign keys are switched on and the
            // tracker is started before any callback's onOpen runs. A callback that writes
            // therefore already gets cascades and notifies observers.
            mDatabase = db;
            // The rules and reminders go with their parent row (ON DELETE CASCADE).
            db.execSQL("PRAGMA foreign_keys = ON");
            // Sets up change tracking on this connection for the four tables named in
            // createInvalidationTracker.
            internalInitInvalidationTracker(db);
            final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
            if (_callbacks != null) {
               for (RoomDatabase.Callback _callback : _callbacks) {
                  _callback.onOpen(db);
               }
            }
         }

         @Override
         public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
            // Drops any FTS sync triggers before a migration runs. None of the tables created here
            // declares FTS.
            DBUtil.dropFtsSyncTriggers(db);
         }

         @Override
         public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
         }

         @Override
         @NonNull
         public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
            // Each table is rebuilt as the entity expects it and then checked in turn; the first
            // mismatch ends the check. A TableInfo.Column takes a name, a type, a not-null flag, a
            // primary-key position (0 when not part of the key) and a default. autoColorId is not
            // marked not-null because its definition has no NOT NULL, and that is how SQLite
            // reports such a key.
            final HashMap<String, TableInfo.Column> _columnsFenbetor = new HashMap<String, TableInfo.Column>(2);
            _columnsFenbetor.put("autoColorId", new TableInfo.Column("autoColorId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsFenbetor.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final TableInfo _infoFenbetor = new TableInfo("fenbetor", _columnsFenbetor, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
            // The label names both the table and its entity, so a failed check points at both.
            final RoomOpenHelper.ValidationResult _resultFenbetor = validate(db, _infoFenbetor, "fenbetor(app.autocolor.AutoColorDbEntity)");
            if (!_resultFenbetor.isValid) {
               return _resultFenbetor;
            }

            final HashMap<String, TableInfo.Column> _columnsRules = new HashMap<String, TableInfo.Column>(5);
            _columnsRules.put("ruleId", new TableInfo.Column("ruleId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsRules.put("autoColorId", new TableInfo.Column("autoColorId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsRules.put("field", new TableInfo.Column("field", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsRules.put("rule", new TableInfo.Column("rule", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsRules.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final HashSet<TableInfo.ForeignKey> _foreignKeysRules = new HashSet<TableInfo.ForeignKey>(1);
            // The arguments are the parent table, the on-delete and on-update actions, the child
            // columns and the parent columns. CASCADE and NO ACTION must match the CREATE
            // statement, or validation fails.
            _foreignKeysRules.add(new TableInfo.ForeignKey("fenbetor", "CASCADE", "NO ACTION", Arrays.asList("autoColorId"), Arrays.asList("autoColorId")));
            final HashSet<TableInfo.Index> _indicesRules = new HashSet<TableInfo.Index>(1);
            // An Index takes a name, a unique flag, the columns and their orders. The flag is
            // false here and true for the reminders' index.
            _indicesRules.add(new TableInfo.Index("index_rules_autoColorId", false, Arrays.asList("autoColorId"), Arrays.asList("ASC")));
            final TableInfo _infoRules = new TableInfo("rules", _columnsRules, _foreignKeysRules, _indicesRules);
            final RoomOpenHelper.ValidationResult _resultRules = validate(db, _infoRules, "rules(app.autocolor.RuleDbEntity)");
            if (!_resultRules.isValid) {
               return _resultRules;
            }

            final HashMap<String, TableInfo.Column> _columnsTemplates = new HashMap<String, TableInfo.Column>(11);
            _columnsTemplates.put("templateId", new TableInfo.Column("templateId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsTemplates.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsTemplates.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsTemplates.put("startHour", new TableInfo.Column("startHour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsTemplates.put("startMinutes", new TableInfo.Column("startMinutes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsTemplates.put("durationSeconds", new TableInfo.Column("durationSeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsTemplates.put("customColor", new TableInfo.Column("customColor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsTemplates.put("calendarId", new TableInfo.Column("calendarId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsTemplates.put("repeatRules", new TableInfo.Column("repeatRules", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsTemplates.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsTemplates.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final TableInfo _infoTemplates = new TableInfo("templates", _columnsTemplates, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
            final RoomOpenHelper.ValidationResult _resultTemplates = validate(db, _infoTemplates, "templates(template.TemplateDbEntity)");
            if (!_resultTemplates.isValid) {
               return _resultTemplates;
            }

            final HashMap<String, TableInfo.Column> _columnsReminders = new HashMap<String, TableInfo.Column>(3);
            _columnsReminders.put("reminderId", new TableInfo.Column("reminderId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsReminders.put("templateId", new TableInfo.Column("templateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsReminders.put("minutes", new TableInfo.Column("minutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final HashSet<TableInfo.ForeignKey> _foreignKeysReminders = new HashSet<TableInfo.ForeignKey>(1);
            _foreignKeysReminders.add(new TableInfo.ForeignKey("templates", "CASCADE", "NO ACTION", Arrays.asList("templateId"), Arrays.asList("templateId")));
            final HashSet<TableInfo.Index> _indicesReminders = new HashSet<TableInfo.Index>(1);
            // The unique flag and the column order (templateId, then minutes) must match the
            // CREATE UNIQUE INDEX exactly.
            _indicesReminders.add(new TableInfo.Index("index_template_reminders_templateId_minutes", true, Arrays.asList("templateId", "minutes"), Arrays.asList("ASC", "ASC")));
            final TableInfo _infoReminders = new TableInfo("template_reminders", _columnsReminders, _foreignKeysReminders, _indicesReminders);
            // The last table's result is returned as it is, whether valid or not.
            return validate(db, _infoReminders, "template_reminders(template.TemplateReminderDbEntity)");
         }
      }, IDENTITY_HASH);
      // config.name is the file name given to Room's builder, and config's factory decides which
      // SQLite open helper serves it.
      final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build();
      return config.sqliteOpenHelperFactory.create(_sqliteConfig);
   }

   /**
    * Compares the table as found in the database with the one the entity describes.
    */
   private static RoomOpenHelper.ValidationResult validate(final SupportSQLiteDatabase db,
         final TableInfo expected, final String label) {
      // TableInfo.read reads the columns, foreign keys and indices back from SQLite, and equals
      // compares them with the expected ones.
      final TableInfo existing = TableInfo.read(db, expected.name);
      if (!expected.equals(existing)) {
         // The message prints both shapes. For example, a missing column shows as a column map
         // that is one entry short under Found.
         return new RoomOpenHelper.ValidationResult(false, label + "\n Expected:\n" + expected + "\n Found:\n" + existing);
      }
      return new RoomOpenHelper.ValidationResult(true, null);
   }

   @Override
   @NonNull
   protected InvalidationTracker createInvalidationTracker() {
      // There are no shadow (FTS) tables and no views, so both maps stay empty; only writes to the
      // four named tables reach observers.
      final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
      final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "fenbetor", "rules", "templates", "template_reminders");
   }

   @Override
   public void clearAllTables() {
      // Throws when called on the main thread, unless the builder allowed main-thread queries.
      super.assertNotMainThread();
      final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
         super.beginTransaction();
         // Foreign-key checks wait until commit, so no delete fails midway on a row whose parent
         // or child is still present. Children are deleted first anyway.
         _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
         _db.execSQL("DELETE FROM `rules`");
         _db.execSQL("DELETE FROM `fenbetor`");
         _db.execSQL("DELETE FROM `template_reminders`");
         _db.execSQL("DELETE FROM `templates`");
         // Without this call, endTransaction rolls every delete back.
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // Whether the transaction committed or not, the WAL is then checkpointed and the file
         // compacted. VACUUM is skipped while an outer transaction is still open, since SQLite
         // does not run VACUUM inside one.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }
   }

   @Override
   @NonNull
   protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      // The entities hold only numbers and strings, so neither DAO needs a type converter.
      final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
      _typeConvertersMap.put(AutoColorDao.class, Collections.<Class<?>>emptyList());
      _typeConvertersMap.put(TemplateDao.class, Collections.<Class<?>>emptyList());
      return _typeConvertersMap;
   }

   @Override
   @NonNull
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      // No auto-migrations are declared, so there are no specs to supply, and getAutoMigrations
      // below returns none either.
      return new HashSet<Class<? extends AutoMigrationSpec>>();
   }

   @Override
   @NonNull
   public List<Migration> getAutoMigrations(
         @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      return Collections.emptyList();
   }

   @Override
   @NonNull
   public AutoColorDao getAutoColorDao() {
      // Once the DAO exists, this fast path skips the lock. The second null check inside the lock
      // stops two threads that both saw null from building two DAOs.
      if (_autoColorDao != null) {
         return _autoColorDao;
      }
      synchronized (this) {
         if (_autoColorDao == null) {
            _autoColorDao = new AutoColorDaoImpl(this);
         }
         return _autoColorDao;
      }
   }

   @Override
   @NonNull
   public TemplateDao getTemplateDao() {
      // This uses the same lazy, double-checked pattern as getAutoColorDao, with its own field.
      if (_templateDao != null) {
         return _templateDao;
      }
      synchronized (this) {
         if (_templateDao == null) {
            _templateDao = new TemplateDaoImpl(this);
         }
         return _templateDao;
      }
   }
}
