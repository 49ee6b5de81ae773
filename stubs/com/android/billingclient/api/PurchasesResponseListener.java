// Stand-in for Play Billing's PurchasesResponseListener (the Play Store cannot be had here): receives
// the purchases the client holds.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {

    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
