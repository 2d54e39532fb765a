package devicehost

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * Puts the Play Store stand-in in place: every BillingClient that BillingClient.newBuilder(...)
 * .build() makes is a PlayStoreStandIn selling the catalog of src/test/resources/playstore, and
 * reporting purchase-flow results to the builder's listener. Used with
 * `@Config(shadows = [ShadowBillingClientBuilder::class])` (the tests that need a store, and the
 * start command); without it no store answers and billing setup fails.
 */
@Implements(BillingClient.Builder::class)
class ShadowBillingClientBuilder {

    @RealObject
    private lateinit var builder: BillingClient.Builder

    private var listener: PurchasesUpdatedListener? = null

    @Implementation
    protected fun setListener(listener: PurchasesUpdatedListener): BillingClient.Builder {
        this.listener = listener
        return builder
    }

    @Implementation
    protected fun build(): BillingClient = PlayStoreStandIn(CATALOG, listener)

    companion object {
        val CATALOG: String = ShadowBillingClientBuilder::class.java.getResource("/playstore/catalog.json")!!.readText()
    }
}
