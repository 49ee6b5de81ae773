/*
 * Sells one of two subscription products, "annuel" or "mensuel", through the Play Billing client,
 * and keeps a premium flag in SharedPreferenceUtils. onCreate builds the client and connects. A
 * good connection leads to checkAvailableBilling, which either shows an error dialog or loads the
 * two prices onto the buttons. Purchases come from two places: the buy flow reports to
 * purchasesUpdatedListener, and onResume queries the subscriptions already owned. Both send
 * PURCHASED purchases to handlePurchase, which reports them to the server, acknowledges them, sets
 * premium and closes the screen.
 */
package com.sylatra.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.sylatra.R;
import com.sylatra.databinding.ActivityBillingSubscriptionBinding;
import com.sylatra.net.WebServices;
import com.sylatra.utils.SharedPreferenceUtils;

import java.util.List;

public class BillingSubscriptionActivity extends AppCompatActivity {
    /**
     * Created in onCreate; every other method here calls it, so none may run before onCreate.
     */
    public BillingClient billingClient;

    public static final int REQ_CODE_BILLING = 77;

    private ActivityBillingSubscriptionBinding binding;

    /**
     * Receives the outcome of launchBillingFlow. Any response code other than OK or
     * ITEM_ALREADY_OWNED clears the premium flag, and so does an OK with a null list.
     */
    private final PurchasesUpdatedListener purchasesUpdatedListener = (BillingResult billingResult, List<Purchase> list) -> {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                || billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (list == null){
                SharedPreferenceUtils.setPremium(this, false);
            } else {
                // Every purchase is passed on, but handlePurchase acts only on the PURCHASED
                // state, so pending purchases change nothing here.
                for (Purchase purchase : list) {
                    //handle subscription response
                    handlePurchase(purchase);
                }
            }
        } else {
            //if it is an other response than OK or ITEM_ALREADY_OWNED
            SharedPreferenceUtils.setPremium(this, false);
        }
    };

    /**
     * Acts only on purchases in the PURCHASED state. It reports the product list as a string to
     * the server, acknowledges the purchase if needed, marks the user premium and finishes the
     * activity.
     */
    protected void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            //report the subscribed products to the server
            WebServices.postSubscription(this, purchase.getProducts().toString());
            // Play Billing refunds subscription purchases that are never acknowledged, so each new
            // purchase is acknowledged once; the result of the call is ignored.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                    // Do nothing
                });
            }
            SharedPreferenceUtils.setPremium(this, true);
            // This path finishes with RESULT_CANCELED, while the close button and the error dialog
            // finish with RESULT_OK. With several PURCHASED entries, finish is reached once per
            // entry.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBillingSubscriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnClose.setOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        });

        // The strings are passed as Play product IDs and must match the IDs queried in
        // updatePricesSubscription.
        binding.billingYear.setOnClickListener(view -> launchSubscriptionFlow("annuel"));

        binding.billingMonth.setOnClickListener(view -> launchSubscriptionFlow("mensuel"));

        billingClient = BillingClient.newBuilder(BillingSubscriptionActivity.this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only a good first connection goes through checkAvailableBilling; any other
                // result falls back to the retry loop.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    checkAvailableBilling();
                } else {
                    retryBillingServiceConnection();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                retryBillingServiceConnection();
            }
        });
    }

    /**
     * Calls startConnection up to three times: tries goes 1, 2, 3, then becomes 4 and the loop
     * ends, unless the flag was set first. The flag is a one-element array because the anonymous
     * listener can only change the contents of a final variable.
     */
    private void retryBillingServiceConnection() {
        final boolean[] isConnectionEstablished = {false};
        final int maxTries = 3;
        int tries = 1;

        do {
            try {
                billingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            isConnectionEstablished[0] = true;
                            // A good retry loads the prices directly and does not run the
                            // subscription-support check in checkAvailableBilling.
                            updatePricesSubscription();
                            Log.d("Billing", "Billing connection retry succeeded.");
                        } else {
                            Log.e("Billing", "Billing connection retry failed: " + billingResult.getDebugMessage());
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                        // Do nothing. Only retry connection in onCreate().
                    }
                });
            } catch (final Exception e) {
                // try again
            }
            tries++;
        } while (tries <= maxTries && !isConnectionEstablished[0]);
    }

    private void checkAvailableBilling() {
        final int responseCode = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).getResponseCode();
        // The dialog is skipped while the activity is finishing. FEATURE_NOT_SUPPORTED gets its
        // own message, and every other non-OK code shares the "not available" message.
        if (responseCode != BillingClient.BillingResponseCode.OK && !isFinishing()) {
            String msg;
            if (responseCode == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
                msg = getString(R.string.billing_not_supported);
            } else {
                msg = getString(R.string.billing_not_available);
            }
            //show any alert dialog with msg as display message
            final AlertDialog alertDialogBuilder = new AlertDialog.Builder(this).create();
            alertDialogBuilder.setMessage(msg);
            alertDialogBuilder.setCancelable(false);
            // Dismissing the error finishes the screen with RESULT_OK, the same as the close
            // button.
            alertDialogBuilder.setButton(DialogInterface.BUTTON_NEGATIVE, "ok", (dialog, which) -> {
                setResult(RESULT_OK);
                finish();
            });
            alertDialogBuilder.show();
        } else {
            updatePricesSubscription();
        }
    }

    /**
     * Looks up the details of a single subscription product, then starts the purchase with the
     * first result and its first offer. If no details come back, nothing happens and the listener
     * is never called.
     */
    public void launchSubscriptionFlow(String productId) {
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build());

        // Query product details
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList).build();

        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams, (billingResult, productDetailsList) -> {

                    if (!productDetailsList.isEmpty() && (productDetailsList.get(0) != null)) {

                        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                                ImmutableList.of(
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                .setProductDetails(productDetailsList.get(0))
                                                .setOfferToken(productDetailsList.get(0).getSubscriptionOfferDetails().get(0).getOfferToken())
                                                .build()
                                );

                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productDetailsParamsList)
                                .build();

                        // Launch the billing flow
                        billingClient.launchBillingFlow(BillingSubscriptionActivity.this, billingFlowParams);
                    }
                }
        );
    }

    /**
     * Asks for both products in one query, then writes a price onto each button. The first result
     * goes to the yearly button and the second to the monthly one.
     */
    private void updatePricesSubscription() {
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("annuel")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("mensuel")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build());

        // Query product details
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList).build();
        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                (billingResult, productDetailsList) -> {
                    if (!productDetailsList.isEmpty()) {
                        if (productDetailsList.get(0) != null){
                            // The price shown is the formatted price of the first pricing phase of
                            // the first offer, put into the string resource.
                            binding.billingYear.setText(getString(R.string.sub_annuel, productDetailsList.get(0).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice()));
                        }
                        if (productDetailsList.get(1) != null){
                            binding.billingMonth.setText(getString(R.string.sub_month, productDetailsList.get(1).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice()));
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so purchases made outside this screen are picked up too.
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                (billingResult, purchaseList) -> {
                    // An existing premium flag is never rechecked here, so this query cannot clear
                    // it.
                    if (SharedPreferenceUtils.isPremium(this)) {
                        return;
                    }
                    if (!purchaseList.isEmpty()) {
                        for (Purchase purchase : purchaseList) {
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                handlePurchase(purchase);
                            }
                        }
                    } else {
                        // No active subscriptions found while not premium: the flag is written to
                        // false.
                        SharedPreferenceUtils.setPremium(this, false);
                    }
                });
    }
}
