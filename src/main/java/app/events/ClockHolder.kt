package app.events

import app.util.ConfigProvider

/**
 * Holds a ConfigProvider, exposed read-only under the name clock.
 */
class ClockHolder(val clock: ConfigProvider)
