package app.context

import android.content.Context

/**
 * Holds the application context for the parts that read device settings through it.
 */
class ContextHolder(val context: Context)
