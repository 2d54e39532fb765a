package com.draratix.android.sdk.tracking

import java.util.Collections
import jo.f_2

/**
 * Default implementation of [Tracker].
 */
internal class TrackingRegistry : Tracker {

    private val registry = f_2.a()

    /**
     * The synchronized wrappers make single calls thread-safe. Iterating still needs a lock on the
     * collection.
     */
    private val trackedDomainList = Collections.synchronizedList(mutableListOf<String>())

    private val webviewRequestedUrls = Collections.synchronizedSet(mutableSetOf<String>())
}
