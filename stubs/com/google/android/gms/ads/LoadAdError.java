// Stand-in for Google Mobile Ads' LoadAdError (the ad service cannot be had here): the error an
// interstitial load reports, e.g. for a missing ad unit id.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
