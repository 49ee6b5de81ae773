// Stand-in for Play Billing's PurchasesUpdatedListener (the Play Store cannot be had here): told the
// outcome of a purchase flow; the purchase list is null when nothing was bought.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
