/*
 * Coroutine scope that takes its context from coroutineScope by delegation, and also carries the
 * partner and a mutable ad session that is null until set.
 */
package com.draratix.android.sdk.om

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import com.draratix.android.sdk.network.NetworkController
import com.iab.omid.library.jungroup.adsession.Partner

internal class OmScope(
    val omPartner: Partner,
    networkController: NetworkController,
    val coroutineScope: CoroutineScope,
    ioDispatcher: CoroutineDispatcher
) : CoroutineScope by coroutineScope {

    var adSession: OmAdSession? = null
}
