package kotlin.jvm.internal

import kotlinx.coroutines.flow.FlowCollector

public fun createDataStore(
    name: String,
    corruptionHandler: e4.b_2?
): f4.d_2 {
    // Each call builds a new scope, so stores made here share none.
    val scope = ao.k0_2.a(ao.z0_2.c.plus(com.moloco.sdk.internal.publisher.nativead.j_2.a()))
    return f4.d_2(name, corruptionHandler, f4.a_2.f, scope)
}

@PublishedApi
internal suspend fun <T> FlowCollector<T>.invokeCatching(
    function: suspend FlowCollector<T>.(cause: Throwable?) -> Unit,
    cause: Throwable?
) {
    try {
        function(cause)
    } catch (e: Throwable) {
        // Throwable.addSuppressed rejects the exception itself, so the same instance is skipped; a
        // different cause is kept as suppressed.
        if(cause != null && cause !== e) {
            e.addSuppressed(cause)
        }
        throw e
    }
}
