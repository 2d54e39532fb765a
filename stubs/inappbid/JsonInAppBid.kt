// Stand-in for the Smaato NextGen SDK's in-app bid made from a bid's JSON (the class behind
// InAppBid.create), in the package this app's copy of InAppBid names (given by the decompiler's
// rewriter). The SDK is not served by the registry; the bid keeps its JSON.
package inappbid

import com.smaato.sdk.iahb.InAppBid

class JsonInAppBid(private val json: String) : InAppBid() {
    override fun getJson(): String = json
}
