// Stand-in for the Moloco SDK's mediation info: the name of the mediation platform that loads ads.
package com.moloco.sdk.publisher

data class MediationInfo(val name: String)
