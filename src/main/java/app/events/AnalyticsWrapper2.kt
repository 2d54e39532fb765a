package app.events

import app.calendar3.AnalyticsTracker

/**
 * Holds the AnalyticsTracker that use cases and view models log their analytics events through.
 */
class AnalyticsWrapper2(val tracker: AnalyticsTracker)
