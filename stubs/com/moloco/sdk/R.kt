// Stand-in for the Moloco SDK's generated resource class (com.moloco.sdk.R), for the drawable that
// the SDK's native-ad fragments of this app name: the rating star, kept in this app's resources.
package com.moloco.sdk

object R {
    object drawable {
        val moloco_rating_star_24dp_fill0_wght400_grad0_opsz24: Int =
            io.torverel.weekcal.R.drawable.moloco_rating_star_24dp_fill0_wght400_grad0_opsz24
    }
}
