/*
 * Static read-only accessors over one private SharedPreferences file, which is fetched from the
 * application on each call. Each getter supplies its own default when its key is absent. The full
 * reseller is stored as a JSON string and parsed into a ResellerDTO on every read.
 */
package com.garrilin.streannott.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.google.gson.Gson;

import java.util.Locale;

/**
 * Reads the user's and the reseller's values from the app's shared preferences.
 */
public class SharedPreferencesHelper {

    public static final String PREFERENCES_NAME = "streannott_preferences";
    public static final String KEY_FULL_ACCESS_TOKEN = "full_access_token";
    public static final String KEY_USER_PROFILE_ID = "user_profile_id";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_DEBUG_MODE = "debug_mode";
    public static final String KEY_LOGGED_WITH_SKIP = "logged_with_skip";
    public static final String KEY_DOWNLOAD_OVER_WIFI_ONLY = "download_over_wifi_only";
    public static final String KEY_SELECTED_LANGUAGE = "selected_language";
    public static final String KEY_FULL_RESELLER = "full_reseller";

    /**
     * Needs AppController.onCreate to have run, since the file is opened through its instance.
     */
    private static SharedPreferences getPreferences() {
        return AppController.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static String getFullAccessToken() {
        return getPreferences().getString(KEY_FULL_ACCESS_TOKEN, null);
    }

    public static String getUserProfileId() {
        return getPreferences().getString(KEY_USER_PROFILE_ID, null);
    }

    public static String getUsername() {
        return getPreferences().getString(KEY_USERNAME, null);
    }

    public static boolean getDebugMode() {
        return getPreferences().getBoolean(KEY_DEBUG_MODE, false);
    }

    public static boolean getLoggedWithSkip() {
        return getPreferences().getBoolean(KEY_LOGGED_WITH_SKIP, false);
    }

    public static boolean getDownloadOverWifiOnly() {
        // Defaults to true, so downloads are limited to Wi-Fi until the user stores false.
        return getPreferences().getBoolean(KEY_DOWNLOAD_OVER_WIFI_ONLY, true);
    }

    /**
     * The stored language short code, else the device's language.
     */
    public static String getSelectedLanguage() {
        // The default is taken on each call, so it follows the device's locale until a value is
        // stored. For example, a device set to Spanish gives "es".
        return getPreferences().getString(KEY_SELECTED_LANGUAGE, Locale.getDefault().getLanguage());
    }

    /**
     * The stored full reseller, or null when none is stored.
     */
    public static ResellerDTO getFullReseller() {
        String json = getPreferences().getString(KEY_FULL_RESELLER, null);
        // Gson throws a JsonSyntaxException on malformed JSON, and a missing hideSearchBar key
        // reads as false.
        return json == null ? null : new Gson().fromJson(json, ResellerDTO.class);
    }
}
