/*
 * Holds a partner and two mutable fields, both null until a caller assigns them.
 */
package com.draratix.android.sdk.om

import com.iab.omid.library.jungroup.adsession.Partner
import com.iab.omid.library.jungroup.adsession.a
import com.iab.omid.library.jungroup.adsession.l

internal class OmSessionHolder(val partner: Partner) {

    var session: l? = null

    var adEvents: a? = null
}
