/*
 * Holds one ContextHolder, exposed read-only as store.
 */
package app.calendar3

import app.context.ContextHolder

class EventStoreHolder(val store: ContextHolder)
