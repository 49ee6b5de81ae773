// Stand-in for Taboola's TBLSdkDetailsHelper (the recommendation service cannot be had here): the
// display height in pixels, from the resources' DisplayMetrics.
package com.taboola.android.utils;

import android.content.Context;

public final class TBLSdkDetailsHelper {

    private TBLSdkDetailsHelper() {
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
