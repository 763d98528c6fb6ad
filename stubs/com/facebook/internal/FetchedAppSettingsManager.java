/* Stand-in for the Facebook SDK app-settings store (not available here): settings per app id kept
 * in SharedPreferences "com.facebook.internal.APP_SETTINGS"; nothing is fetched from a server. */
package com.facebook.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.FacebookSdk;

import org.json.JSONException;
import org.json.JSONObject;

public final class FetchedAppSettingsManager {
    private static final String PREFS = "com.facebook.internal.APP_SETTINGS";

    private FetchedAppSettingsManager() {
    }

    private static SharedPreferences prefs() {
        Context context = FacebookSdk.getApplicationContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The stored settings for the app id, or null when none are stored. */
    public static FetchedAppSettings queryAppSettings(String appId, boolean forceRequest) {
        // forceRequest is ignored and nothing is fetched, unlike the SDK, which can request the
        // settings from the server.
        SharedPreferences prefs = prefs();
        String stored = (prefs == null || appId == null) ? null : prefs.getString(appId, null);
        if (stored == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(stored);
            return new FetchedAppSettings(json.optBoolean("showTooltip", false),
                    json.isNull("tooltipText") ? null : json.optString("tooltipText"));
        } catch (JSONException e) {
            return null;
        }
    }

    /** Stores the settings for the app id; null settings remove them. */
    public static void setAppSettings(String appId, FetchedAppSettings settings) {
        SharedPreferences prefs = prefs();
        if (prefs == null || appId == null) {
            return;
        }
        if (settings == null) {
            prefs.edit().remove(appId).commit();
            return;
        }
        try {
            JSONObject json = new JSONObject()
                    .put("showTooltip", settings.showTooltip)
                    .put("tooltipText", settings.tooltipText);
            prefs.edit().putString(appId, json.toString()).commit();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
