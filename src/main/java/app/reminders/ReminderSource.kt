package app.reminders

/**
 * The source that CalendarSyncer and the ReminderSourceHolder wrappers are built over. No file in
 * the build reads a member of it yet, so it holds none; the view models that read it bring those.
 */
class ReminderSource
