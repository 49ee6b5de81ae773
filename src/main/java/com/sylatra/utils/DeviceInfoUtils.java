package com.sylatra.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Device identification.
 */
public class DeviceInfoUtils {

    private static final DeviceInfoUtils ourInstance = new DeviceInfoUtils();

    public static DeviceInfoUtils getInstance() {
        return ourInstance;
    }

    /**
     * The device's ANDROID_ID, stable for this app on this device; sent with the push token.
     */
    public String getUdidDevice(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
