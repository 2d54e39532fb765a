package io.torverel.weekcal.presentation.calendar

import app.calendar3.AnalyticsTracker
import app.events.AnalyticsWrapper2

/**
 * The calendar's tap handlers read the view model's analytics wrapper (`ivoryWrapper`) as `tracker`
 * and the wrapper's tracker as `source`: the same objects under the names those handlers use.
 */
internal val CalendarViewModel.tracker: AnalyticsWrapper2 get() = ivoryWrapper

internal val AnalyticsWrapper2.source: AnalyticsTracker get() = tracker
