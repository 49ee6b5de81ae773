// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (the Play Store cannot be had here):
// receives the result of acknowledging a purchase.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
