package app.events

import app.util.ConfigProvider

/**
 * Holds a ConfigProvider, exposed read-only under the name dispatcher.
 */
class DispatcherHolder(val dispatcher: ConfigProvider)
