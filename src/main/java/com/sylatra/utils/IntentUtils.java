package com.sylatra.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens links outside the app.
 */
public class IntentUtils {

    private static final IntentUtils ourInstance = new IntentUtils();

    public static IntentUtils getInstance() {
        return ourInstance;
    }

    /**
     * Opens the url with the app that handles it (usually the browser). Outside an Activity the
     * intent starts a new task, as Android requires.
     */
    public void launchUrl(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
