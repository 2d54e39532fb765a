package app.modules

import android.content.Context

/**
 * The application context that the app component builds its bindings from.
 */
class AppModule(val context: Context)
