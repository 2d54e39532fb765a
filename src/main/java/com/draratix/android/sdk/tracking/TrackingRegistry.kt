/*
 * Keeps a mutex, a synchronized list of tracked domains and a synchronized set of requested URLs,
 * in which a duplicate URL is stored once.
 */
package com.draratix.android.sdk.tracking

import java.util.Collections
import kotlinx.coroutines.sync.Mutex

/**
 * Default implementation of [Tracker].
 */
internal class TrackingRegistry : Tracker {

    private val registry = Mutex()

    private val trackedDomainList = Collections.synchronizedList(mutableListOf<String>())

    private val webviewRequestedUrls = Collections.synchronizedSet(mutableSetOf<String>())
}
