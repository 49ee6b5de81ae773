// Stand-in for Play Billing's Purchase (the Play Store cannot be had here): the products, token, state
// and acknowledgement of one purchase. Tests make purchases with the public constructor and hand them
// to BillingClient.HELD; the stand-in itself never makes one.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class Purchase {

    public interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final List<String> products;
    private final String purchaseToken;
    private final int purchaseState;
    private boolean acknowledged;

    public Purchase(List<String> products, String purchaseToken, int purchaseState, boolean acknowledged) {
        this.products = new ArrayList<>(products);
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    public List<String> getProducts() {
        return new ArrayList<>(products);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    void acknowledge() {
        acknowledged = true;
    }
}
