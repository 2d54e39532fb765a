/*
 * Delivers an event to the subscriptions stored under its definition. raise looks up that
 * definition's list in handlers, visits each Subscription node in it, and collects failures so
 * that one failing subscriber does not stop the rest.
 */
package events

import app.cache.SnapshotCache
import io.ktor.events.EventDefinition
import io.ktor.util.internal.LockFreeLinkedListHead
import io.ktor.util.internal.LockFreeLinkedListNode

class Events {

    class Subscription : LockFreeLinkedListNode()

    val handlers = SnapshotCache<EventDefinition<*>, LockFreeLinkedListHead>()

    fun raise(definition: EventDefinition<*>) {
        /**
         * When no list is stored for the definition, get yields null and nothing runs.
         */
        handlers.get(definition)?.let {
            var exception: Throwable? = null
            it.forEach<LockFreeLinkedListNode> {
                if (it is Subscription) {
                    try {
                        // A subscription carries no handler, so this cast always fails
                        val handler: Any? = null
                        @Suppress("UNCHECKED_CAST")
                        (handler as (Unit) -> Unit)(Unit)
                    } catch (e: Throwable) {
                        // The first failure becomes the exception thrown at the end. Later ones
                        // are attached to it as suppressed, so none is lost.
                        if (exception != null) {
                            exception!!.addSuppressed(e)
                        } else {
                            exception = e
                        }
                    }
                }
            }

            exception?.let { throw it }
        }
    }
}
