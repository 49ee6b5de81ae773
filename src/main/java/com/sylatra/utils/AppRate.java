package com.sylatra.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.sylatra.R;

/**
 * Asks the user to rate the app in the Play Store. Launches are counted; from the
 * LAUNCHES_BEFORE_ASKING-th launch on, the dialog is shown at each launch until the user answers
 * "rate now" or "no".
 */
public class AppRate {

    private static final int LAUNCHES_BEFORE_ASKING = 5;

    private static final String PREFS_NAME = "app_rate";
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final String KEY_ANSWERED = "answered";

    /**
     * Told when the rating prompt is over.
     */
    public interface CALLBACK_RATE {
        void onFinished();
    }

    /**
     * Counts this launch and shows the rating dialog when it is due. The callback runs when the
     * dialog is closed (any button, or back), or right away when no dialog is shown.
     */
    public void init(final Activity activity, final CALLBACK_RATE callback) {
        final SharedPreferences preferences = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (preferences.getBoolean(KEY_ANSWERED, false)) {
            callback.onFinished();
            return;
        }

        int launchCount = preferences.getInt(KEY_LAUNCH_COUNT, 0) + 1;
        preferences.edit().putInt(KEY_LAUNCH_COUNT, launchCount).apply();
        if (launchCount < LAUNCHES_BEFORE_ASKING) {
            callback.onFinished();
            return;
        }

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_text)
                .setPositiveButton(R.string.rate_now, (d, which) -> {
                    preferences.edit().putBoolean(KEY_ANSWERED, true).apply();
                    IntentUtils.getInstance().launchUrl("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), activity);
                })
                // "Later" leaves the answer open, so the dialog comes back at the next launch.
                .setNeutralButton(R.string.rate_later, null)
                .setNegativeButton(R.string.rate_no, (d, which) -> preferences.edit().putBoolean(KEY_ANSWERED, true).apply())
                .create();
        dialog.setOnDismissListener(d -> callback.onFinished());
        dialog.show();
    }
}
