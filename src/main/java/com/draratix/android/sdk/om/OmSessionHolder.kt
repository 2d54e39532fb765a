package com.draratix.android.sdk.om

import com.iab.omid.library.jungroup.adsession.Partner
import com.iab.omid.library.jungroup.adsession.a_2
import com.iab.omid.library.jungroup.adsession.l_2

/**
 * Both fields start null and stay null until assigned, so callers must check them.
 */
internal class OmSessionHolder(val partner: Partner) {

    var session: l_2? = null

    var adEvents: a_2? = null
}
