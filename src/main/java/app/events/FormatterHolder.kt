/*
 * Holds a ConfigProvider as formatter and adds no behavior.
 */
package app.events

import app.util.ConfigProvider

class FormatterHolder(val formatter: ConfigProvider)
