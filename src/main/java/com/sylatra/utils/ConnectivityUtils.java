/*
 * Reports whether the device currently has a connected active network, through one shared instance
 * that holds no state.
 */
package com.sylatra.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks.
 */
public class ConnectivityUtils {

    /**
     * Created when the class loads; the class has no fields beyond this one, so the instance can
     * be shared.
     */
    private static final ConnectivityUtils ourInstance = new ConnectivityUtils();

    public static ConnectivityUtils getInstance() {
        return ourInstance;
    }

    /**
     * True when the active network is connected.
     */
    public boolean getConnectivityStatus(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, for example in
        // airplane mode, and this gives false rather than an exception. A network that is still
        // connecting also gives false.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
