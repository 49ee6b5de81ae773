// Stand-in for Google Mobile Ads' AdError (the ad service cannot be had here): an error with a message,
// reported when an interstitial cannot be shown.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
