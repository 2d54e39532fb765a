// Stand-in for the Moloco SDK's parsed OpenRTB response (internal.ortb.model), as the SDK's
// native-ad fragments of this app hold it. No bid is parsed here.
package com.moloco.sdk.internal.ortb.model

class OrtbResponse(val adm: String)
