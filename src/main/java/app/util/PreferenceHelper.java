/*
 * Wraps the private SharedPreferences file named "My Preferences". LoginPageActivity writes the
 * session values through it, and screens such as InviteFriends read the same file directly by that
 * name.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes "My Preferences", the store every screen reads its values back from.
 */
public final class PreferenceHelper {

    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("My Preferences", Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk later.
        preferences(context).edit().putString(key, value).apply();
    }

    public static void saveInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }
}
