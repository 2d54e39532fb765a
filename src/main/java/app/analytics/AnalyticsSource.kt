package app.analytics

/**
 * The analytics source that AnalyticsTracker is built with. Events go to the maker's SDK through
 * AnalyticsTracker.logEvent itself, so nothing reads a member of this source.
 */
class AnalyticsSource
