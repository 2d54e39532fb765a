package io.torverel.weekcal.presentation.calendar

import app.reminders.ReminderSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The launch data that the startup prompts wait for beside the store: the paywall's layout (the
 * maker SDK's remote config, or the built-in one). True once it reads; false when it is broken, so
 * no paywall is asked for.
 */
internal val ReminderSource.progressFlow: Flow<Boolean>
    get() = flow { emit(runCatching { getBillingConfig() }.isSuccess) }
