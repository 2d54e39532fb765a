// Stand-in for Firebase Crashlytics (FirebaseCrashlytics, under the name the app's code uses), which
// can't run here: it needs a Firebase project. What the app hands it stays in memory and is sent
// nowhere: log lines go through its core (crashcore.CrashCore), exceptions are kept here.
package crashreport

import crashcore.CrashCore
import java.util.concurrent.CopyOnWriteArrayList

class CrashReporter private constructor() {

    val core = CrashCore()

    /** Every exception recorded, oldest first. */
    val recordedExceptions: MutableList<Throwable> = CopyOnWriteArrayList()

    fun recordException(throwable: Throwable) {
        recordedExceptions.add(throwable)
    }

    companion object {
        private val instance = CrashReporter()

        /** One reporter a process, as Crashlytics has. */
        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
