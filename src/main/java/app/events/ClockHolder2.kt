package app.events

import app.util.ConfigProvider

/**
 * Holds a ConfigProvider as clock and adds no behavior of its own.
 */
class ClockHolder2(val clock: ConfigProvider)
