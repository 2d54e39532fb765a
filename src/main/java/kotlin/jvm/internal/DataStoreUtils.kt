// PreferenceDataStoreSingletonDelegate is internal to datastore-preferences.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlin.jvm.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector

/**
 * Builds a preferences DataStore delegate for the named file on an IO scope. The SupervisorJob
 * keeps one failed child from cancelling that scope, and the empty list means no migrations run.
 */
public fun createDataStore(
    name: String,
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?
): ReadOnlyProperty<Context, DataStore<Preferences>> {
    val scope = CoroutineScope(Dispatchers.IO.plus(SupervisorJob()))
    return PreferenceDataStoreSingletonDelegate(name, corruptionHandler, { listOf() }, scope)
}

@PublishedApi
internal suspend fun <T> FlowCollector<T>.invokeCatching(
    function: suspend FlowCollector<T>.(cause: Throwable?) -> Unit,
    cause: Throwable?
) {
    try {
        function(cause)
    } catch (e: Throwable) {
        // If the handler throws something other than the cause it was given, the cause is attached
        // as suppressed so neither error is lost. When the cause itself is rethrown, addSuppressed
        // is skipped because it rejects self-suppression.
        if(cause != null && cause !== e) {
            e.addSuppressed(cause)
        }
        throw e
    }
}
