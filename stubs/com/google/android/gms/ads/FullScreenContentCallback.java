// Stand-in for Google Mobile Ads' FullScreenContentCallback (the ad service cannot be had here): the
// overridable callbacks of a full-screen ad, each empty by default.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
