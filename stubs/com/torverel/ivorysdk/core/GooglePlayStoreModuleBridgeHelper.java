// Stand-in for the maker's SDK core (com.torverel.ivorysdk.core.GooglePlayStoreModuleBridgeHelper),
// the SDK's Play Store module, whose native side (behind JNI) is not available here. The real
// module hands Play Billing's answers to the native library; this one keeps the last answer to a
// purchases query and reports nothing further: nothing here makes the app paid.
package com.torverel.ivorysdk.core;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GooglePlayStoreModuleBridgeHelper
{
	/** Response code of the last purchases query (BillingResponseCode); -1 before the first answer. */
	public volatile int LastQueryResponseCode = -1;

	/** Purchases listed by the last purchases query, as Play Billing gave them. */
	public volatile List<Purchase> LastQueriedPurchases = Collections.emptyList();

	/** The answer to a purchases query (Play Billing's PurchasesResponseListener). */
	public static void c(GooglePlayStoreModuleBridgeHelper helper, BillingResult result, List<Purchase> purchases)
	{
		helper.LastQueryResponseCode = result.getResponseCode();
		helper.LastQueriedPurchases = purchases != null
				? Collections.unmodifiableList(new ArrayList<Purchase>(purchases))
				: Collections.<Purchase>emptyList();
	}
}
