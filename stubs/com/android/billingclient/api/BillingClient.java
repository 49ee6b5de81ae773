// Stand-in for Play Billing's BillingClient, 7.x shape (the Play Store cannot be had here): connects,
// supports subscriptions, knows the subscriptions "annuel" and "mensuel" with a price each, answers a
// purchase flow as unpaid (USER_CANCELED, no purchase), and returns the purchases held in HELD, which
// only tests fill. Every answer arrives on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BillingClient {

    public interface BillingResponseCode {
        int FEATURE_NOT_SUPPORTED = -2;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface ProductType {
        String SUBS = "subs";
    }

    public interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }

    /**
     * Test hook: the purchases the Play Store holds for this user, returned by queryPurchasesAsync.
     * Only tests add to it (and clear it); the stand-in never adds a purchase.
     */
    public static final List<Purchase> HELD = new ArrayList<>();

    /** The subscriptions the store knows, with their formatted prices. */
    private static final Map<String, String> SUBSCRIPTION_PRICES = new LinkedHashMap<>();

    static {
        SUBSCRIPTION_PRICES.put("annuel", "49,99 €");
        SUBSCRIPTION_PRICES.put("mensuel", "4,99 €");
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> listener.onBillingSetupFinished(ok()));
    }

    public BillingResult isFeatureSupported(String feature) {
        if (FeatureType.SUBSCRIPTIONS.equals(feature)) {
            return ok();
        }
        return new BillingResult(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Not supported: " + feature);
    }

    /** Details of the requested products the store knows, in the order requested. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            String price = SUBSCRIPTION_PRICES.get(product.getProductId());
            if (price != null && ProductType.SUBS.equals(product.getProductType())) {
                found.add(new ProductDetails(product.getProductId(), product.getProductId() + "-offer", price));
            }
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(ok(), found));
    }

    /** The flow opens, but nothing is paid: the listener hears USER_CANCELED with no purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<String> products = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams p : params.getProductDetailsParamsList()) {
            products.add(p.getProductDetails() == null ? null : p.getProductDetails().getProductId());
        }
        BillingResult unpaid = new BillingResult(BillingResponseCode.USER_CANCELED,
                "The purchase of " + products + " was not paid.");
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(unpaid, null));
        return ok();
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> purchases = ProductType.SUBS.equals(params.getProductType())
                ? new ArrayList<>(HELD) : new ArrayList<>();
        mainHandler.post(() -> listener.onQueryPurchasesResponse(ok(), purchases));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        Purchase held = null;
        for (Purchase purchase : HELD) {
            if (purchase.getPurchaseToken() != null && purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                held = purchase;
            }
        }
        BillingResult result;
        if (held == null) {
            result = new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No purchase has this token.");
        } else {
            held.acknowledge();
            result = ok();
        }
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private PendingPurchasesParams pendingPurchasesParams;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams pendingPurchasesParams) {
            this.pendingPurchasesParams = pendingPurchasesParams;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("A PurchasesUpdatedListener is required.");
            }
            if (pendingPurchasesParams == null || !pendingPurchasesParams.isOneTimeProductsEnabled()) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be enabled.");
            }
            return new BillingClient(listener);
        }
    }
}
