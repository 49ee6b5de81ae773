// Stand-in for Google Mobile Ads' AdRequest (the ad service cannot be had here): an empty request
// built by AdRequest.Builder, handed to AdView.loadAd, InterstitialAd.load and AdLoader.loadAd.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
