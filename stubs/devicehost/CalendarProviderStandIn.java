/*
 * Serves the calendar provider's tables from a SQLite database held in memory, where a device
 * keeps them in its stored calendar database, so everything written is gone once the provider or
 * its process goes away. Each call sends its URI through the matcher to a table or to the events
 * view joined with calendars. Every insert, bulk insert, update and delete runs in one
 * transaction. It then notifies the root calendar URI only when the call reports a row. Event
 * writes pass through helper methods that repeat the real provider's checks and corrections. The
 * static helpers at the end act as the device's own account setup and as other apps, and they go
 * through a ContentResolver.
 */
package devicehost;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * STAND-IN for the device's calendar provider, the host of {@link CalendarContract} (authority
 * {@code com.android.calendar}). On a phone the system's CalendarProvider serves it; here this
 * ContentProvider over an in-memory SQLite database does. It is not in the app's manifest (the
 * device provides it): tests and the start command register it with
 * {@code Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarContract.AUTHORITY)}.
 *
 * <p>URIs: Calendars, Events and Reminders, each as CONTENT_URI and CONTENT_URI/id; others throw
 * IllegalArgumentException("Unknown URL ..."), as the real provider does. Query, insert, bulkInsert,
 * update, delete. It behaves as the real provider does where the app can see it:
 * <ul>
 *   <li>Events are read through a view joined with their calendar (CALENDAR_COLOR,
 *       CALENDAR_TIME_ZONE, ACCOUNT_NAME, ... and DISPLAY_COLOR); rows marked DELETED are returned
 *       (callers filter on {@code deleted = 0}); callers that are not a sync adapter see only rows
 *       with LAST_SYNCED = 0.</li>
 *   <li>An insert or update from an app (not a sync adapter) is validated like the real provider:
 *       CALENDAR_ID, EVENT_TIMEZONE and DTSTART required, exactly one of DTEND and DURATION;
 *       the row gets DIRTY = 1, ORGANIZER from the calendar's owner, LAST_DATE for one-off events,
 *       and all-day times are moved to UTC midnight.</li>
 *   <li>Deleting an event from an app deletes the row (with its reminders and, for an unsynced
 *       recurring event, its exceptions) when it has no _SYNC_ID, and otherwise marks it
 *       DELETED = 1, DIRTY = 1 and drops its reminders; a sync adapter's delete removes the row.</li>
 *   <li>Inserting a reminder sets the event's HAS_ALARM = 1; deleting the last one sets it to 0.</li>
 *   <li>Deleting a calendar deletes its events; every change notifies
 *       {@link CalendarContract#CONTENT_URI}.</li>
 *   <li>{@code caller_is_syncadapter} and the {@code account_name}/{@code account_type} query
 *       parameters are honoured (account parameters filter Calendars and Events).</li>
 * </ul>
 * Not served: Instances, Attendees, Colors, ExtendedProperties, CalendarAlerts (the app uses none),
 * permission checks, alarms, and LAST_DATE of recurring events (left null).
 */
public class CalendarProviderStandIn extends ContentProvider {

    private static final int CALENDARS = 1;
    private static final int CALENDARS_ID = 2;
    private static final int EVENTS = 3;
    private static final int EVENTS_ID = 4;
    private static final int REMINDERS = 5;
    private static final int REMINDERS_ID = 6;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(CalendarContract.AUTHORITY, "calendars", CALENDARS);
        MATCHER.addURI(CalendarContract.AUTHORITY, "calendars/#", CALENDARS_ID);
        MATCHER.addURI(CalendarContract.AUTHORITY, "events", EVENTS);
        MATCHER.addURI(CalendarContract.AUTHORITY, "events/#", EVENTS_ID);
        MATCHER.addURI(CalendarContract.AUTHORITY, "reminders", REMINDERS);
        MATCHER.addURI(CalendarContract.AUTHORITY, "reminders/#", REMINDERS_ID);
    }

    private static final String T_CALENDARS = "Calendars";
    private static final String T_EVENTS = "Events";
    private static final String T_REMINDERS = "Reminders";
    private static final String V_EVENTS = "view_events";

    /** Column name and SQL type, as the real provider's schema has them. */
    private static final String[][] CALENDAR_COLUMNS = {
        {"_id", "INTEGER PRIMARY KEY AUTOINCREMENT"},
        {"account_name", "TEXT"}, {"account_type", "TEXT"}, {"_sync_id", "TEXT"},
        {"dirty", "INTEGER"}, {"mutators", "TEXT"}, {"name", "TEXT"},
        {"calendar_displayName", "TEXT"}, {"calendar_color", "INTEGER"},
        {"calendar_color_index", "TEXT"}, {"calendar_access_level", "INTEGER"},
        {"visible", "INTEGER NOT NULL DEFAULT 1"}, {"sync_events", "INTEGER NOT NULL DEFAULT 0"},
        {"calendar_location", "TEXT"}, {"calendar_timezone", "TEXT"}, {"ownerAccount", "TEXT"},
        {"isPrimary", "INTEGER"}, {"canOrganizerRespond", "INTEGER NOT NULL DEFAULT 1"},
        {"canModifyTimeZone", "INTEGER DEFAULT 1"}, {"canPartiallyUpdate", "INTEGER DEFAULT 0"},
        {"maxReminders", "INTEGER DEFAULT 5"}, {"allowedReminders", "TEXT DEFAULT '0,1'"},
        {"allowedAvailability", "TEXT DEFAULT '0,1'"},
        {"allowedAttendeeTypes", "TEXT DEFAULT '0,1,2'"}, {"deleted", "INTEGER NOT NULL DEFAULT 0"},
        {"cal_sync1", "TEXT"}, {"cal_sync2", "TEXT"}, {"cal_sync3", "TEXT"}, {"cal_sync4", "TEXT"},
        {"cal_sync5", "TEXT"}, {"cal_sync6", "TEXT"}, {"cal_sync7", "TEXT"}, {"cal_sync8", "TEXT"},
        {"cal_sync9", "TEXT"}, {"cal_sync10", "TEXT"},
    };

    private static final String[][] EVENT_COLUMNS = {
        {"_id", "INTEGER PRIMARY KEY AUTOINCREMENT"},
        {"_sync_id", "TEXT"}, {"dirty", "INTEGER"}, {"mutators", "TEXT"},
        {"lastSynced", "INTEGER DEFAULT 0"}, {"calendar_id", "INTEGER NOT NULL"},
        {"title", "TEXT"}, {"eventLocation", "TEXT"}, {"description", "TEXT"},
        {"eventColor", "INTEGER"}, {"eventColor_index", "TEXT"}, {"eventStatus", "INTEGER"},
        {"selfAttendeeStatus", "INTEGER NOT NULL DEFAULT 0"}, {"dtstart", "INTEGER"},
        {"dtend", "INTEGER"}, {"eventTimezone", "TEXT"}, {"duration", "TEXT"},
        {"allDay", "INTEGER NOT NULL DEFAULT 0"}, {"accessLevel", "INTEGER NOT NULL DEFAULT 0"},
        {"availability", "INTEGER NOT NULL DEFAULT 0"}, {"hasAlarm", "INTEGER NOT NULL DEFAULT 0"},
        {"hasExtendedProperties", "INTEGER NOT NULL DEFAULT 0"}, {"rrule", "TEXT"},
        {"rdate", "TEXT"}, {"exrule", "TEXT"}, {"exdate", "TEXT"}, {"original_id", "INTEGER"},
        {"original_sync_id", "TEXT"}, {"originalInstanceTime", "INTEGER"},
        {"originalAllDay", "INTEGER"}, {"lastDate", "INTEGER"},
        {"hasAttendeeData", "INTEGER NOT NULL DEFAULT 0"},
        {"guestsCanModify", "INTEGER NOT NULL DEFAULT 0"},
        {"guestsCanInviteOthers", "INTEGER NOT NULL DEFAULT 1"},
        {"guestsCanSeeGuests", "INTEGER NOT NULL DEFAULT 1"}, {"organizer", "TEXT"},
        {"isOrganizer", "INTEGER"}, {"deleted", "INTEGER NOT NULL DEFAULT 0"},
        {"eventEndTimezone", "TEXT"}, {"customAppPackage", "TEXT"}, {"customAppUri", "TEXT"},
        {"uid2445", "TEXT"},
        {"sync_data1", "TEXT"}, {"sync_data2", "TEXT"}, {"sync_data3", "TEXT"},
        {"sync_data4", "TEXT"}, {"sync_data5", "TEXT"}, {"sync_data6", "TEXT"},
        {"sync_data7", "TEXT"}, {"sync_data8", "TEXT"}, {"sync_data9", "TEXT"},
        {"sync_data10", "TEXT"},
    };

    private static final String[][] REMINDER_COLUMNS = {
        {"_id", "INTEGER PRIMARY KEY AUTOINCREMENT"}, {"event_id", "INTEGER"},
        {"minutes", "INTEGER"}, {"method", "INTEGER NOT NULL DEFAULT " + Reminders.METHOD_DEFAULT},
    };

    /** Calendar columns that the Events view carries along with each event. */
    private static final String[] CALENDAR_COLUMNS_IN_EVENTS = {
        "account_name", "account_type", "calendar_displayName", "calendar_color",
        "calendar_color_index", "calendar_access_level", "visible", "sync_events",
        "calendar_location", "calendar_timezone", "ownerAccount", "isPrimary",
        "canOrganizerRespond", "canModifyTimeZone", "canPartiallyUpdate", "maxReminders",
        "allowedReminders", "allowedAvailability", "allowedAttendeeTypes",
        "cal_sync1", "cal_sync2", "cal_sync3", "cal_sync4", "cal_sync5", "cal_sync6", "cal_sync7",
        "cal_sync8", "cal_sync9", "cal_sync10",
    };

    private static final Map<String, String> CALENDARS_MAP = identityMap(CALENDAR_COLUMNS, null);
    private static final Map<String, String> EVENTS_MAP =
        identityMap(EVENT_COLUMNS, CALENDAR_COLUMNS_IN_EVENTS);
    private static final Map<String, String> REMINDERS_MAP = identityMap(REMINDER_COLUMNS, null);

    static {
        EVENTS_MAP.put(Events.DISPLAY_COLOR, Events.DISPLAY_COLOR);
    }

    private static final long DAY_MILLIS = 86_400_000L;

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // A new helper opens a new, empty in-memory database. Each provider instance that gets
        // registered therefore starts with no calendars, events or reminders. On a device, the
        // calendar provider reopens the data it stored before.
        helper = new DatabaseHelper(getContext());
        return true;
    }

    /** Closes the database (ContentProvider's hook for tests; the device never calls it). */
    @Override
    public void shutdown() {
        helper.close();
    }

    // ---------------------------------------------------------------- query

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setStrict(true);
        int match = match(uri);
        switch (match) {
            case CALENDARS:
            case CALENDARS_ID:
                qb.setTables(T_CALENDARS);
                qb.setProjectionMap(CALENDARS_MAP);
                selection = appendAccountToSelection(uri, selection);
                break;
            case EVENTS:
            case EVENTS_ID:
                qb.setTables(V_EVENTS);
                qb.setProjectionMap(EVENTS_MAP);
                selection = appendAccountToSelection(uri, selection);
                if (!isSyncAdapter(uri)) {
                    selection = and(selection, Events.LAST_SYNCED + " = 0");
                }
                break;
            case REMINDERS:
            case REMINDERS_ID:
                qb.setTables(T_REMINDERS);
                qb.setProjectionMap(REMINDERS_MAP);
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
        if (match == CALENDARS_ID || match == EVENTS_ID || match == REMINDERS_ID) {
            qb.appendWhere("_id=" + ContentUris.parseId(uri));
        }
        Cursor cursor = qb.query(helper.getReadableDatabase(), projection, selection,
            selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), CalendarContract.CONTENT_URI);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (match(uri)) {
            case EVENTS: return "vnd.android.cursor.dir/event";
            case EVENTS_ID: return "vnd.android.cursor.item/event";
            case REMINDERS: return "vnd.android.cursor.dir/reminder";
            case REMINDERS_ID: return "vnd.android.cursor.item/reminder";
            default: return null;
        }
    }

    // ---------------------------------------------------------------- insert

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        Uri result;
        db.beginTransaction();
        try {
            result = insertInTransaction(db, uri, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (result != null) notifyChange(uri);
        return result;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] valuesArray) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            for (ContentValues values : valuesArray) {
                if (insertInTransaction(db, uri, values) != null) count++;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (count > 0) notifyChange(uri);
        return count;
    }

    private Uri insertInTransaction(SQLiteDatabase db, Uri uri, ContentValues values) {
        boolean syncAdapter = isSyncAdapter(uri);
        long id;
        switch (match(uri)) {
            case CALENDARS:
                id = db.insertOrThrow(T_CALENDARS, null, values);
                break;
            case EVENTS:
                id = insertEvent(db, new ContentValues(values), syncAdapter);
                break;
            case REMINDERS: {
                Long eventId = values.getAsLong(Reminders.EVENT_ID);
                if (eventId == null) {
                    throw new IllegalArgumentException("Reminders values must contain a numeric event_id");
                }
                if (!syncAdapter) setEventDirty(db, eventId);
                id = db.insertOrThrow(T_REMINDERS, null, values);
                setHasAlarm(db, eventId, 1);
                break;
            }
            case CALENDARS_ID:
            case EVENTS_ID:
            case REMINDERS_ID:
                throw new UnsupportedOperationException("Cannot insert into that URL: " + uri);
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    private long insertEvent(SQLiteDatabase db, ContentValues values, boolean syncAdapter) {
        if (!syncAdapter) values.put(Events.DIRTY, 1);
        if (!values.containsKey(Events.DTSTART)) {
            Integer status = values.getAsInteger(Events.STATUS);
            if (values.containsKey(Events.ORIGINAL_SYNC_ID)
                && values.containsKey(Events.ORIGINAL_INSTANCE_TIME)
                && status != null && status == Events.STATUS_CANCELED) {
                // A cancelled instance of a recurring event: the real provider fakes its times.
                long originalStart = values.getAsLong(Events.ORIGINAL_INSTANCE_TIME);
                values.put(Events.DTSTART, originalStart);
                values.put(Events.DTEND, originalStart);
                values.put(Events.EVENT_TIMEZONE, "UTC");
            } else {
                throw new RuntimeException("DTSTART field missing from event");
            }
        }
        if (!syncAdapter) validateEventData(values);
        Long calendarId = values.getAsLong(Events.CALENDAR_ID);
        if (calendarId == null) {
            throw new IllegalArgumentException("New events must specify a calendar id");
        }
        String owner = calendarOwner(db, calendarId);
        if (!values.containsKey(Events.ORGANIZER) && owner != null) {
            values.put(Events.ORGANIZER, owner);
        }
        if (!values.containsKey(Events.IS_ORGANIZER)) {
            String organizer = values.getAsString(Events.ORGANIZER);
            values.put(Events.IS_ORGANIZER, organizer != null && organizer.equals(owner) ? 1 : 0);
        }
        fixAllDayTime(values, values);
        putLastDate(values, values);
        return db.insertOrThrow(T_EVENTS, null, values);
    }

    // ---------------------------------------------------------------- update

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        boolean syncAdapter = isSyncAdapter(uri);
        int count;
        db.beginTransaction();
        try {
            switch (match(uri)) {
                case CALENDARS:
                case CALENDARS_ID: {
                    ContentValues mod = new ContentValues(values);
                    if (!syncAdapter) mod.put(Calendars.DIRTY, 1);
                    if (match(uri) == CALENDARS_ID) {
                        selection = and("_id=" + ContentUris.parseId(uri), selection);
                    }
                    count = db.update(T_CALENDARS, mod, selection, selectionArgs);
                    break;
                }
                case EVENTS:
                case EVENTS_ID: {
                    Cursor events = match(uri) == EVENTS_ID
                        ? db.query(T_EVENTS, null, "_id=?",
                            new String[] {String.valueOf(ContentUris.parseId(uri))}, null, null, null)
                        : db.query(T_EVENTS, null, selection, selectionArgs, null, null, null);
                    try {
                        count = updateEvents(db, events, values, syncAdapter);
                    } finally {
                        events.close();
                    }
                    break;
                }
                case REMINDERS:
                case REMINDERS_ID: {
                    if (match(uri) == REMINDERS_ID) {
                        if (!TextUtils.isEmpty(selection)) {
                            throw new UnsupportedOperationException("Selection not allowed for " + uri);
                        }
                        selection = "_id=" + ContentUris.parseId(uri);
                        selectionArgs = null;
                    }
                    if (!syncAdapter) {
                        for (long eventId : reminderEventIds(db, selection, selectionArgs)) {
                            setEventDirty(db, eventId);
                        }
                    }
                    count = db.update(T_REMINDERS, values, selection, selectionArgs);
                    break;
                }
                default:
                    throw new IllegalArgumentException("Unknown URL " + uri);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (count > 0) notifyChange(uri);
        return count;
    }

    /** Loads each event, merges the update in, validates and fixes it up, then writes it. */
    private int updateEvents(SQLiteDatabase db, Cursor events, ContentValues updateValues,
                             boolean syncAdapter) {
        ContentValues update = new ContentValues(updateValues);
        update.remove(Events.HAS_ALARM); // kept by the provider, not by callers
        if (update.containsKey(Events.SELF_ATTENDEE_STATUS)) {
            throw new IllegalArgumentException(
                "Updating " + Events.SELF_ATTENDEE_STATUS + " in Events table is not allowed.");
        }
        while (events.moveToNext()) {
            ContentValues mod = new ContentValues(update);
            ContentValues merged = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(events, merged);
            boolean validate = false;
            if (!syncAdapter) {
                // A row that is already malformed is updated without validation, as on a device.
                try {
                    validateEventData(merged);
                    validate = true;
                } catch (IllegalArgumentException ignored) {
                }
            }
            merged.putAll(mod);
            if (validate) validateEventData(merged);
            if (mod.containsKey(Events.DTSTART) || mod.containsKey(Events.DTEND)
                || mod.containsKey(Events.DURATION) || mod.containsKey(Events.EVENT_TIMEZONE)
                || mod.containsKey(Events.RRULE) || mod.containsKey(Events.RDATE)
                || mod.containsKey(Events.EXRULE) || mod.containsKey(Events.EXDATE)) {
                putLastDate(merged, mod);
            }
            if (!syncAdapter) mod.put(Events.DIRTY, 1);
            fixAllDayTime(merged, mod);
            if (mod.size() == 0) continue;
            db.update(T_EVENTS, mod, "_id=?", new String[] {merged.getAsString(Events._ID)});
        }
        return events.getCount();
    }

    // ---------------------------------------------------------------- delete

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        boolean syncAdapter = isSyncAdapter(uri);
        int count = 0;
        db.beginTransaction();
        try {
            switch (match(uri)) {
                case CALENDARS:
                case CALENDARS_ID:
                    if (match(uri) == CALENDARS_ID) {
                        selection = and("_id=" + ContentUris.parseId(uri), selection);
                    }
                    selection = appendAccountToSelection(uri, selection);
                    count = db.delete(T_CALENDARS, selection, selectionArgs); // trigger drops events
                    break;
                case EVENTS: {
                    selection = appendAccountToSelection(uri, selection);
                    for (long id : ids(db, V_EVENTS, "_id", selection, selectionArgs)) {
                        count += deleteEvent(db, id, syncAdapter);
                    }
                    break;
                }
                case EVENTS_ID:
                    count = deleteEvent(db, ContentUris.parseId(uri), syncAdapter);
                    break;
                case REMINDERS:
                case REMINDERS_ID: {
                    if (match(uri) == REMINDERS_ID) {
                        if (!TextUtils.isEmpty(selection)) {
                            throw new UnsupportedOperationException("Selection not allowed for " + uri);
                        }
                        selection = "_id=" + ContentUris.parseId(uri);
                        selectionArgs = null;
                    }
                    List<Long> eventIds = reminderEventIds(db, selection, selectionArgs);
                    if (!syncAdapter) {
                        for (long eventId : eventIds) setEventDirty(db, eventId);
                    }
                    count = db.delete(T_REMINDERS, selection, selectionArgs);
                    for (long eventId : eventIds) {
                        if (DatabaseUtils.queryNumEntries(db, T_REMINDERS, "event_id=?",
                            new String[] {String.valueOf(eventId)}) == 0) {
                            setHasAlarm(db, eventId, 0);
                        }
                    }
                    break;
                }
                default:
                    throw new IllegalArgumentException("Unknown URL " + uri);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (count > 0) notifyChange(uri);
        return count;
    }

    /**
     * An app's delete of a synced event marks it DELETED for its sync adapter; a local event, or
     * any delete by a sync adapter, removes the row (the trigger removes its reminders).
     */
    private int deleteEvent(SQLiteDatabase db, long id, boolean syncAdapter) {
        String[] args = {String.valueOf(id)};
        try (Cursor c = db.query(T_EVENTS, new String[] {"_sync_id", "rrule", "rdate"}, "_id=?",
            args, null, null, null)) {
            if (!c.moveToFirst()) return 0;
            boolean noSyncId = TextUtils.isEmpty(c.getString(0));
            boolean recurring = !TextUtils.isEmpty(c.getString(1)) || !TextUtils.isEmpty(c.getString(2));
            if (syncAdapter || noSyncId) {
                db.delete(T_EVENTS, "_id=?", args);
                if (recurring && noSyncId) db.delete(T_EVENTS, "original_id=?", args);
            } else {
                ContentValues values = new ContentValues();
                values.put(Events.DELETED, 1);
                values.put(Events.DIRTY, 1);
                db.update(T_EVENTS, values, "_id=?", args);
                db.delete(T_REMINDERS, "event_id=?", args);
            }
            return 1;
        }
    }

    // ---------------------------------------------------------------- rules of the real provider

    /** The checks the real provider makes on events written by apps (not sync adapters). */
    private static void validateEventData(ContentValues values) {
        if (TextUtils.isEmpty(values.getAsString(Events.CALENDAR_ID))) {
            throw new IllegalArgumentException("Event values must include a calendar_id");
        }
        if (TextUtils.isEmpty(values.getAsString(Events.EVENT_TIMEZONE))) {
            throw new IllegalArgumentException("Event values must include an eventTimezone");
        }
        boolean hasDtstart = values.getAsLong(Events.DTSTART) != null;
        boolean hasDtend = values.getAsLong(Events.DTEND) != null;
        boolean hasDuration = !TextUtils.isEmpty(values.getAsString(Events.DURATION));
        if (!hasDtstart) {
            throw new IllegalArgumentException("DTSTART cannot be empty.");
        }
        if (!hasDuration && !hasDtend) {
            throw new IllegalArgumentException("DTEND and DURATION cannot both be null for an event.");
        }
        if (hasDuration && hasDtend) {
            throw new IllegalArgumentException("Cannot have both DTEND and DURATION in an event");
        }
    }

    /**
     * All-day events start and end at UTC midnight, and a duration in seconds ("P86400S") becomes
     * days ("P1D"); reads {@code values}, writes corrections to {@code mod}.
     */
    private static void fixAllDayTime(ContentValues values, ContentValues mod) {
        Integer allDay = values.getAsInteger(Events.ALL_DAY);
        if (allDay == null || allDay == 0) return;
        Long dtstart = values.getAsLong(Events.DTSTART);
        if (dtstart != null && dtstart % DAY_MILLIS != 0) {
            mod.put(Events.DTSTART, Math.floorDiv(dtstart, DAY_MILLIS) * DAY_MILLIS);
        }
        Long dtend = values.getAsLong(Events.DTEND);
        if (dtend != null && dtend % DAY_MILLIS != 0) {
            mod.put(Events.DTEND, Math.floorDiv(dtend, DAY_MILLIS) * DAY_MILLIS);
        }
        String duration = values.getAsString(Events.DURATION);
        if (duration != null && duration.length() > 2 && duration.charAt(0) == 'P'
            && duration.endsWith("S")) {
            try {
                long seconds = Long.parseLong(duration.substring(1, duration.length() - 1));
                mod.put(Events.DURATION, "P" + ((seconds + 86_399) / 86_400) + "D");
            } catch (NumberFormatException ignored) {
                // not the plain "P<seconds>S" form: left as it is
            }
        }
    }

    /**
     * LAST_DATE is the end of the last occurrence: DTEND, or DTSTART + DURATION, for a one-off
     * event. For a recurring event it is left null (the real provider expands the rule).
     */
    private static void putLastDate(ContentValues values, ContentValues mod) {
        Long dtstart = values.getAsLong(Events.DTSTART);
        boolean recurring = !TextUtils.isEmpty(values.getAsString(Events.RRULE))
            || !TextUtils.isEmpty(values.getAsString(Events.RDATE));
        if (dtstart == null || recurring) {
            mod.putNull(Events.LAST_DATE);
            return;
        }
        Long dtend = values.getAsLong(Events.DTEND);
        long last = dtend != null ? dtend : dtstart + durationMillis(values.getAsString(Events.DURATION));
        mod.put(Events.LAST_DATE, last);
    }

    /** An RFC 5545 duration ("P1D", "PT1H30M", "P3600S", "-P1W") in milliseconds; 0 if unreadable. */
    static long durationMillis(String duration) {
        if (duration == null) return 0;
        String s = duration.trim().toUpperCase();
        int sign = 1;
        int i = 0;
        if (s.startsWith("-")) {
            sign = -1;
            i++;
        } else if (s.startsWith("+")) {
            i++;
        }
        if (i >= s.length() || s.charAt(i) != 'P') return 0;
        long seconds = 0;
        long number = 0;
        for (i++; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch >= '0' && ch <= '9') {
                number = number * 10 + (ch - '0');
                continue;
            }
            switch (ch) {
                case 'W': seconds += number * 604_800; break;
                case 'D': seconds += number * 86_400; break;
                case 'H': seconds += number * 3_600; break;
                case 'M': seconds += number * 60; break;
                case 'S': seconds += number; break;
                case 'T': break;
                default: return 0;
            }
            number = 0;
        }
        return sign * seconds * 1000;
    }

    private static void setEventDirty(SQLiteDatabase db, long eventId) {
        db.execSQL("UPDATE Events SET dirty=1 WHERE _id=?", new Object[] {eventId});
    }

    private static void setHasAlarm(SQLiteDatabase db, long eventId, int hasAlarm) {
        db.execSQL("UPDATE Events SET hasAlarm=? WHERE _id=?", new Object[] {hasAlarm, eventId});
    }

    private static String calendarOwner(SQLiteDatabase db, long calendarId) {
        try (Cursor c = db.query(T_CALENDARS, new String[] {Calendars.OWNER_ACCOUNT}, "_id=?",
            new String[] {String.valueOf(calendarId)}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static List<Long> reminderEventIds(SQLiteDatabase db, String selection, String[] args) {
        List<Long> result = new ArrayList<>();
        try (Cursor c = db.query(true, T_REMINDERS, new String[] {"event_id"}, selection, args,
            null, null, null, null)) {
            while (c.moveToNext()) result.add(c.getLong(0));
        }
        return result;
    }

    private static List<Long> ids(SQLiteDatabase db, String table, String column, String selection,
                                  String[] args) {
        List<Long> result = new ArrayList<>();
        try (Cursor c = db.query(table, new String[] {column}, selection, args, null, null, null)) {
            while (c.moveToNext()) result.add(c.getLong(0));
        }
        return result;
    }

    // ---------------------------------------------------------------- plumbing

    private void notifyChange(Uri uri) {
        // The real provider notifies the authority's root URI for every change.
        getContext().getContentResolver()
            .notifyChange(CalendarContract.CONTENT_URI, null, !isSyncAdapter(uri));
    }

    private static int match(Uri uri) {
        return MATCHER.match(uri);
    }

    private static boolean isSyncAdapter(Uri uri) {
        return uri.getBooleanQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, false);
    }

    /** account_name and account_type query parameters narrow Calendars and Events to an account. */
    private static String appendAccountToSelection(Uri uri, String selection) {
        String name = uri.getQueryParameter(Calendars.ACCOUNT_NAME);
        String type = uri.getQueryParameter(Calendars.ACCOUNT_TYPE);
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(type)) return selection;
        return and("account_name=" + DatabaseUtils.sqlEscapeString(name)
            + " AND account_type=" + DatabaseUtils.sqlEscapeString(type), selection);
    }

    private static String and(String first, String second) {
        if (TextUtils.isEmpty(first)) return second;
        if (TextUtils.isEmpty(second)) return first;
        return "(" + first + ") AND (" + second + ")";
    }

    private static Map<String, String> identityMap(String[][] columns, String[] more) {
        Map<String, String> map = new HashMap<>();
        for (String[] column : columns) map.put(column[0], column[0]);
        if (more != null) for (String column : more) map.put(column, column);
        return map;
    }

    private static String ddl(String table, String[][] columns) {
        StringBuilder sb = new StringBuilder("CREATE TABLE ").append(table).append(" (");
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) sb.append(", ");
            sb.append(columns[i][0]).append(' ').append(columns[i][1]);
        }
        return sb.append(')').toString();
    }

    private static final class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, null, null, 1); // in memory: the device's data, gone with the process
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(ddl(T_CALENDARS, CALENDAR_COLUMNS));
            db.execSQL(ddl(T_EVENTS, EVENT_COLUMNS));
            db.execSQL(ddl(T_REMINDERS, REMINDER_COLUMNS));
            db.execSQL("CREATE INDEX remindersEventIdIndex ON Reminders (event_id)");
            db.execSQL("CREATE INDEX eventsCalendarIdIndex ON Events (calendar_id)");
            StringBuilder view = new StringBuilder("CREATE VIEW " + V_EVENTS + " AS SELECT ");
            for (String[] column : EVENT_COLUMNS) {
                view.append("Events.").append(column[0]).append(" AS ").append(column[0]).append(", ");
            }
            for (String column : CALENDAR_COLUMNS_IN_EVENTS) {
                view.append("Calendars.").append(column).append(" AS ").append(column).append(", ");
            }
            view.append("COALESCE(Events.eventColor, Calendars.calendar_color) AS displayColor")
                .append(" FROM Events JOIN Calendars ON (Events.calendar_id = Calendars._id)");
            db.execSQL(view.toString());
            db.execSQL("CREATE TRIGGER events_cleanup_delete DELETE ON Events BEGIN "
                + "DELETE FROM Reminders WHERE event_id=old._id; END");
            db.execSQL("CREATE TRIGGER calendar_cleanup DELETE ON Calendars BEGIN "
                + "DELETE FROM Events WHERE calendar_id=old._id; END");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    // ---------------------------------------------------------------- device-side helpers

    /**
     * Adds a local (phone-only) calendar as the device's account setup would: account type
     * {@link CalendarContract#ACCOUNT_TYPE_LOCAL}, account, name and owner all {@code name}, owner
     * access (700), visible and synced, in the default time zone. Returns the calendar's id.
     */
    public static long addLocalCalendar(ContentResolver resolver, String name, int color) {
        // CalendarContract has no such helper; it exists only in this class. It builds the same
        // sync-adapter insert, with caller_is_syncadapter and the account parameters on the URI,
        // that an account's sync adapter would make on a device.
        Uri uri = Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(Calendars.ACCOUNT_NAME, name)
            .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            .build();
        ContentValues values = new ContentValues();
        values.put(Calendars.ACCOUNT_NAME, name);
        values.put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(Calendars.NAME, name);
        values.put(Calendars.CALENDAR_DISPLAY_NAME, name);
        values.put(Calendars.OWNER_ACCOUNT, name);
        values.put(Calendars.CALENDAR_COLOR, color);
        values.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
        values.put(Calendars.VISIBLE, 1);
        values.put(Calendars.SYNC_EVENTS, 1);
        values.put(Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        return ContentUris.parseId(resolver.insert(uri, values));
    }

    /**
     * Adds a one-off event as another app on the device would (a plain insert, not a sync
     * adapter), in the default time zone. Returns the event's id.
     */
    public static long addEvent(ContentResolver resolver, long calendarId, String title,
                                long startMillis, long endMillis) {
        ContentValues values = new ContentValues();
        values.put(Events.CALENDAR_ID, calendarId);
        values.put(Events.TITLE, title);
        values.put(Events.DTSTART, startMillis);
        values.put(Events.DTEND, endMillis);
        values.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        return ContentUris.parseId(resolver.insert(Events.CONTENT_URI, values));
    }

    /** {@link #addEvent(ContentResolver, long, String, long, long)} into the calendar shown as {@code calendarName}. */
    public static long addEvent(ContentResolver resolver, String calendarName, String title,
                                long startMillis, long endMillis) {
        return addEvent(resolver, calendarId(resolver, calendarName), title, startMillis, endMillis);
    }

    /**
     * Adds a one-off all-day event as another app on the device would, into the calendar shown as
     * {@code calendarName}: from the UTC midnight {@code startDayMillis} up to (not including) the
     * UTC midnight {@code endDayMillis}, in time zone UTC, as the provider keeps all-day events.
     * Returns the event's id.
     */
    public static long addAllDayEvent(ContentResolver resolver, String calendarName, String title,
                                      long startDayMillis, long endDayMillis) {
        ContentValues values = new ContentValues();
        values.put(Events.CALENDAR_ID, calendarId(resolver, calendarName));
        values.put(Events.TITLE, title);
        values.put(Events.DTSTART, startDayMillis);
        values.put(Events.DTEND, endDayMillis);
        values.put(Events.ALL_DAY, 1);
        values.put(Events.EVENT_TIMEZONE, "UTC");
        return ContentUris.parseId(resolver.insert(Events.CONTENT_URI, values));
    }

    private static long calendarId(ContentResolver resolver, String calendarName) {
        try (Cursor c = resolver.query(Calendars.CONTENT_URI, new String[] {Calendars._ID},
            Calendars.CALENDAR_DISPLAY_NAME + " = ?", new String[] {calendarName}, null)) {
            if (c == null || !c.moveToFirst()) {
                throw new IllegalArgumentException("No calendar named " + calendarName);
            }
            return c.getLong(0);
        }
    }
}
