package com.sylatra.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sylatra.model.object.Config;
import com.sylatra.model.object.User;

/**
 * The app's stored settings and state, all in one private preferences file. Config and User are
 * kept as Gson JSON.
 */
public class SharedPreferenceUtils {

    /**
     * An interstitial is due every this many articles opened.
     */
    public static final int ARTICLES_BETWEEN_ADS = 3;

    private static final String PREFS_NAME = "sylatra_prefs";

    private static final String KEY_CONFIGURATION = "configuration";
    private static final String KEY_USER = "user";
    private static final String KEY_NOTIFICATION_EMAIL = "notification_email";
    private static final String KEY_NOTIFICATION_PUSH = "notification_push";
    private static final String KEY_PREMIUM = "premium";
    private static final String KEY_FONT_SIZE = "font_size";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_SHOW_LOGIN = "show_login";
    private static final String KEY_SHOW_SUBSCRIBE = "show_subscribe";
    private static final String KEY_ARTICLES_CLICKED = "articles_clicked";

    private static final Gson gson = new Gson();

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored configuration, or null when none is stored.
     */
    public static Config getConfiguration(Context context) {
        return gson.fromJson(getPreferences(context).getString(KEY_CONFIGURATION, null), Config.class);
    }

    /**
     * Stores the configuration; null removes the stored one.
     */
    public static void setConfiguration(Context context, Config config) {
        if (config == null) {
            getPreferences(context).edit().remove(KEY_CONFIGURATION).apply();
        } else {
            getPreferences(context).edit().putString(KEY_CONFIGURATION, gson.toJson(config)).apply();
        }
    }

    /**
     * The logged-in user, or null when logged out.
     */
    public static User getUser(Context context) {
        return gson.fromJson(getPreferences(context).getString(KEY_USER, null), User.class);
    }

    public static void saveUser(Context context, User user) {
        getPreferences(context).edit().putString(KEY_USER, gson.toJson(user)).apply();
    }

    public static void removeUser(Context context) {
        getPreferences(context).edit().remove(KEY_USER).apply();
    }

    /**
     * Whether replies to the user's comments are e-mailed; off until the user turns it on.
     */
    public static boolean isNotificationEmailEnabled(Context context) {
        return getPreferences(context).getBoolean(KEY_NOTIFICATION_EMAIL, false);
    }

    public static void setNotificationEmailEnabled(Context context, boolean enabled) {
        getPreferences(context).edit().putBoolean(KEY_NOTIFICATION_EMAIL, enabled).apply();
    }

    /**
     * Whether push notifications are shown; on until the user turns it off.
     */
    public static boolean isNotificationPushEnabled(Context context) {
        return getPreferences(context).getBoolean(KEY_NOTIFICATION_PUSH, true);
    }

    public static void setNotificationPushEnabled(Context context, boolean enabled) {
        getPreferences(context).edit().putBoolean(KEY_NOTIFICATION_PUSH, enabled).apply();
    }

    public static boolean isPremium(Context context) {
        return getPreferences(context).getBoolean(KEY_PREMIUM, false);
    }

    public static void setPremium(Context context, boolean premium) {
        getPreferences(context).edit().putBoolean(KEY_PREMIUM, premium).apply();
    }

    /**
     * Stores the article text size: "small", "normal" or "large".
     */
    public static void saveFontSize(Context context, String fontSize) {
        getPreferences(context).edit().putString(KEY_FONT_SIZE, fontSize).apply();
    }

    /**
     * The article text size, "normal" until one is chosen.
     */
    public static String getFontSize(Context context) {
        return getPreferences(context).getString(KEY_FONT_SIZE, "normal");
    }

    /**
     * The push registration token, "" when none is stored.
     */
    public static String getToken(Context context) {
        return getPreferences(context).getString(KEY_TOKEN, "");
    }

    public static void saveToken(Context context, String token) {
        getPreferences(context).edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * Whether MainActivity should open the login screen when it resumes; it clears the flag
     * itself.
     */
    public static boolean shouldShowLogin(Context context) {
        return getPreferences(context).getBoolean(KEY_SHOW_LOGIN, false);
    }

    public static void setShowLogin(Context context, boolean show) {
        getPreferences(context).edit().putBoolean(KEY_SHOW_LOGIN, show).apply();
    }

    /**
     * Whether MainActivity should open the subscription choice when it resumes; it clears the
     * flag itself.
     */
    public static boolean shouldShowSubscribe(Context context) {
        return getPreferences(context).getBoolean(KEY_SHOW_SUBSCRIBE, false);
    }

    public static void setShowSubscribe(Context context, boolean show) {
        getPreferences(context).edit().putBoolean(KEY_SHOW_SUBSCRIBE, show).apply();
    }

    /**
     * True when the article about to open is the ARTICLES_BETWEEN_ADS-th of the cycle, i.e. when
     * ARTICLES_BETWEEN_ADS - 1 articles have been opened without an ad since the last one.
     */
    public static boolean shouldShowAds(Context context) {
        return getPreferences(context).getInt(KEY_ARTICLES_CLICKED, 0) >= ARTICLES_BETWEEN_ADS - 1;
    }

    /**
     * Records an opened article: with adShown the cycle restarts at 0, otherwise the count of
     * articles opened without an ad goes up by one.
     */
    public static void updateArticlesClicked(Context context, boolean adShown) {
        int count = adShown ? 0 : getPreferences(context).getInt(KEY_ARTICLES_CLICKED, 0) + 1;
        getPreferences(context).edit().putInt(KEY_ARTICLES_CLICKED, count).apply();
    }

    public static void resetArticlesClicked(Context context) {
        getPreferences(context).edit().putInt(KEY_ARTICLES_CLICKED, 0).apply();
    }
}
