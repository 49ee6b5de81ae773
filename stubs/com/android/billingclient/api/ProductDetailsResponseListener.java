// Stand-in for Play Billing's ProductDetailsResponseListener (7.x shape; the Play Store cannot be had
// here): receives the details of the products queried.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {

    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
