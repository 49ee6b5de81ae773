// Stand-in for Google Mobile Ads' NativeAd (the ad service cannot be had here): a blank native ad with
// no assets, handed out by AdLoader.
package com.google.android.gms.ads.nativead;

public class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public NativeAd() {
    }

    /** A blank ad holds nothing to release. */
    public void destroy() {
    }
}
